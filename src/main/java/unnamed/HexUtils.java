/*
 * Builds two 256-entry tables of uppercase hex digits, one for each byte value, and offers plain
 * equality helpers for primitives and objects.
 */
package unnamed;

public final class HexUtils
{
	private static final byte[] hexLow;
	private static final byte[] hexHigh;

	static
	{
		byte[] hex = {(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5',
			(byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'A', (byte) 'B', (byte) 'C',
			(byte) 'D', (byte) 'E', (byte) 'F'};
		// The index is the unsigned byte value: for 0xA7 (167), h gets hex[10] = 'A' and l gets
		// hex[7] = '7'.
		byte[] h = new byte[256], l = new byte[256];
		for(int i = 0; i < 256; ++i)
		{
			h[i] = hex[i >>> 4];
			l[i] = hex[i & 0x0F];
		}
		hexHigh = h;
		hexLow = l;
	}


	public static boolean equalsByte(byte left, byte right)
	{
		return left == right;
	}

	public static boolean equalsShort(short left, short right)
	{
		return left == right;
	}

	public static boolean equals(int left, int right)
	{
		return left == right;
	}

	public static boolean equalsLong(long left, long right)
	{
		return left == right;
	}

	/**
	 * left must be non-null or left.equals throws NullPointerException; right may be null.
	 */
	public static boolean equals(Object left, Object right)
	{
		return left.equals(right);
	}
}
