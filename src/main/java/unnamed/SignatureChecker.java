/*
 * Decides whether an installed package is signed with a certificate whose hex digest equals a
 * fixed string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

public class SignatureChecker
{
	private static final String TAG = SignatureChecker.class.getName();

	public static boolean checkSignature(Context context, String clientPackageName)
	{
		boolean result = false;
		// A null or empty package name returns false without a lookup, and a package that is not
		// installed also returns false.
		if (!TextUtils.isEmpty(clientPackageName)) {
			try {
				// Flag 64 asks the package manager to fill the signatures array that is read here.
				result = matchSignatures(context.getPackageManager().getPackageInfo(clientPackageName, 64).signatures, "18da2bf10352443a00a5e046d9fca6bd");
			} catch (PackageManager.NameNotFoundException e) {
				// package not installed: not trusted
			}
		}
		return result;
	}

	private static boolean matchSignatures(Signature[] signatures, String wanted)
	{
		boolean result = false;
		if (!(signatures == null || wanted == null)) {
			// One matching signature is enough. The comparison is exact, so the case of the digest
			// must match.
			for (Signature signature : signatures) {
				if (wanted.equals(DigestUtil.hexDigest(signature.toByteArray()))) {
					result = true;
					break;
				}
			}
			if (result) {
				LogUtils.d(TAG, "check pass");
			}
		}
		return result;
	}
}
