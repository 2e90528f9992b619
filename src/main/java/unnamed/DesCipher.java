/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text through Base64Util2. encrypt converts the string to bytes, encrypts and encodes
 * them; decrypt reverses those steps.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	/**
	 * Both methods share this fixed IV, so text encrypted here decrypts here only with the same
	 * key string.
	 */
	private static byte[] iv ={1,2,3,4,5,6,7,8};   
	public static String decrypt(String encryptData,String passwordKey) throws Exception { 
		byte[] encrypData = Base64Util2.decode(encryptData);
		IvParameterSpec zeroIv = new IvParameterSpec(iv);   
		// The key is the key string's bytes in the default charset.
		SecretKeySpec key = new SecretKeySpec(passwordKey.getBytes(),"DES");   
		Cipher cipher =Cipher.getInstance("DES/CBC/PKCS5Padding");   
		cipher.init(Cipher.DECRYPT_MODE, key,zeroIv);   
		byte decryptedData[] = cipher.doFinal(encrypData);  
		// Plaintext is rebuilt with the default charset, matching data.getBytes() in encrypt.
		return new String(decryptedData); 
	}  
	public static String encrypt(String data,String passwordKey) throws Exception {  
		IvParameterSpec zeroIv = new IvParameterSpec(iv);   
		SecretKeySpec key = new SecretKeySpec(passwordKey.getBytes(),"DES");  
		Cipher cipher =Cipher.getInstance("DES/CBC/PKCS5Padding");   
		cipher.init(Cipher.ENCRYPT_MODE, key,zeroIv);  
		byte[] encryptedData = cipher.doFinal(data.getBytes());   
		return Base64Util2.encode(encryptedData);
	}  
}
