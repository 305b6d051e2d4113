package com.lorvatix.mobile.cmbc.sipcryptor;

/**
 * Call C/C++ method file.
 */
public final class SipCryptorJni {
	/**
	 * Name of the C/C++ library.
	 */
	private static String libraryName = "cmbcSipCryptor";

	static {
		// Loaded in this order, with the logging and kernel libraries first, before this class's
		// own library.
		System.loadLibrary("cmbcMLog");
		System.loadLibrary("cmbcSmkernel");
		// If a load fails, the class fails to initialize and every native method here becomes
		// unusable.
		System.loadLibrary(libraryName);
	}

	/**
	 * Create a instance stored in memory and return handle.
	 */
	public static native JniResult c8cb935752cff430df880add9a44f264e668efd83768e3c10bad3f8a038246ab();

	/**
	 * Clear instance in memory.
	 */
	public static native JniResult _04bcfb86862e83c57e0d8f2b9b0c1a4e3630b01c02b747f520c64b3843b4840b(long handle);

	/**
	 * Import public key.
	 */
	public static native JniResult _49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(long handle, int keyId, String modulus, String exponent);

	/**
	 * Input one character.
	 */
	public static native JniResult _4aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd(long handle, String singleCharacter);

	/**
	 * Delete a character from characters list.
	 */
	public static native JniResult _58b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38(long handle);

	/**
	 * Clear the characters list stored in memory.
	 */
	public static native JniResult _6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(long handle);

	/**
	 * Check whether the inputed characters match the Regular Expression.
	 */
	public static native JniResult _61680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c(long handle, String singleCharacter);

	/**
	 * Get the encrypted value of the inputed characters.
	 */
	public static native JniResult _7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(long handle);

	/**
	 * Make sure the inputed HashCode the same as what stored in memory.
	 */
	public static native JniResult _9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(long handle, long lhashCode);

	/**
	 * Import Regular Expression string.
	 */
	public static native JniResult _9da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64(long handle, String regString);

	/**
	 * Import the ServerRandom for current password transmission.
	 */
	public static native JniResult a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7(long handle, String serverRandom);

	/**
	 * Get the password strength of inputed characters.
	 */
	public static native JniResult _049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(long handle, int len);
}
