package com.lorvatix.mobile.cmbc.sipcryptor;

import com.lorvatix.mobile.cmbc.log.MLog;

import java.io.Serializable;

/**
 * A SipCryptor Object.
 */
public class SipCryptor implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Native handle from the create call. It is public and can be changed directly, and every
	 * later native call uses whatever value it holds.
	 */
	public long handle;

	/**
	 * Private so instances only come from createInstance, which sets the handle only after the
	 * native create succeeds.
	 */
	private SipCryptor() {

	}

	/**
	 * Create a handle instance in memory.
	 * 
	 * @throws CodeException
	 * 
	 */
	static public SipCryptor createInstance() throws CodeException {
		// A nonzero error code becomes the exception code as a decimal string, for example 5 gives
		// "5".
		JniResult jniResult = SipCryptorJni.c8cb935752cff430df880add9a44f264e668efd83768e3c10bad3f8a038246ab();
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor createInstance");
		}
		SipCryptor sipCryptor = new SipCryptor();
		sipCryptor.handle = jniResult.getLongResult();
		return sipCryptor;
	}

	/**
	 * Get the instance's handle which is created here.
	 */
	public final long getHandle() {
		return this.handle;
	}

	/**
	 * Import public key.
	 * 
	 * @param keyIndex
	 *            : Index of key.
	 * @param modulus
	 *            : Relative modulus of public key.
	 * @param exponent
	 *            : Public key exponent.
	 * @exception CodeException
	 *                : throw error if the native call fails.
	 */
	public final void setPublicKey(int keyIndex, String modulus, String exponent) throws CodeException {
		// Each wrapper below follows one rule: a nonzero native error code is thrown as a
		// CodeException whose description names the operation.
		JniResult jniResult = SipCryptorJni._49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(getHandle(), keyIndex, modulus, exponent);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor setPublicKey");
		}
	}

	/**
	 * Import the ServerRandom for current password transmission.
	 * 
	 * @param serverRandom
	 *            : the server random.
	 * @exception CodeException
	 *                : throw error if the native call fails.
	 */
	public final void setServerRandom(String serverRandom) throws CodeException {
		JniResult jniResult = SipCryptorJni.a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7(getHandle(), serverRandom);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor SetServerRandom");
		}
	}

	/**
	 * Import Regular Expression string.
	 * 
	 * @param matchReg
	 *            : the regular expression.
	 * @exception CodeException
	 *                : throw error if the native call fails.
	 */
	public final void setMatchReg(String matchReg) throws CodeException {
		JniResult jniResult = SipCryptorJni._9da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64(getHandle(), matchReg);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor SetMatchReg");
		}
	}

	/**
	 * Input one character.
	 * 
	 * @param singleCharacter
	 *            : the character to insert.
	 * @exception CodeException
	 *                : throw error if the native call fails.
	 */
	public final void insertCharacter(String singleCharacter) throws CodeException {
		JniResult jniResult = SipCryptorJni._4aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd(getHandle(), singleCharacter);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor InsertCharacter");
		}
	}

	/**
	 * Delete a character from characters list.
	 * 
	 * @exception CodeException
	 *                : It throw Exception when deletion is failed.
	 */
	public final void deleteCharacter() throws CodeException {
		JniResult jniResult = SipCryptorJni._58b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38(getHandle());
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor DeleteCharacter");
		}
	}

	/**
	 * Clear the characters list stored in memory.
	 * 
	 * @exception CodeException
	 *                : Throw exception when clearing is failed.
	 */
	public final void clearAllCharacters() throws CodeException {
		JniResult jniResult = SipCryptorJni._6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(getHandle());
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor ClearAllCharacters");
		}
	}

	/**
	 * Get the encrypted value of the inputed characters.
	 * 
	 * @return the encrypted value.
	 * @exception CodeException
	 *                : When process failure, it will be Exception.
	 */

	public final String getEncryptedValue() throws CodeException {
		JniResult jniResult = SipCryptorJni._7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(getHandle());
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor getEncryptedValue");
		}
		// May be null if the native side leaves the string result unset.
		return jniResult.getStringResult();
	}

	/**
	 * Use this function to check whether the insert characters match the Regular Expression or not.
	 * 
	 * @param singleCharacter
	 *            : the regular expression to check against.
	 * @return true : if matched.
	 * @exception CodeException
	 *                : Throw exception when the check fails.
	 */
	public final boolean checkCharactersMatchReg(String singleCharacter) throws CodeException {
		// The parameter is passed on as the second argument of the native match check.
		JniResult jniResult = SipCryptorJni._61680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c(getHandle(), singleCharacter);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor CheckCharactersMatchReg");
		}
		// False both for a non-match and for an unset result.
		return jniResult.getBoolResult();
	}

	/**
	 * Make sure the inputed HashCode the same as what stored in memory.
	 * 
	 * @param hashCode
	 *            : Hash value.
	 * @return true : if the value matches.
	 * @exception CodeException
	 *                : Throw exception when the check fails.
	 */
	public final boolean checkInputValueMatch(long hashCode) throws CodeException {
		JniResult jniResult = SipCryptorJni._9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(getHandle(), hashCode);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor CheckInputValueMatch");
		}

		return jniResult.getBoolResult();
	}

	/**
	 * Get the password strength of inputed characters.
	 * 
	 * @param len
	 *            : length of min requirement.
	 * @return the strength flags.
	 * @exception CodeException
	 *                : Throw exception when something is wrong.
	 */
	public final int[] getPassLevel(int len) throws CodeException {
		JniResult jniResult = SipCryptorJni._049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(getHandle(), len);
		if (jniResult.getErrorCode() != 0) {
			throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor GetPassLevel");
		}
		// May be null if the native side sets no array.
		return jniResult.getIntArrayResult();
	}

	/**
	 * Release the native instance.
	 * 
	 * @throws Throwable
	 */
	public final void uninitialize() throws Throwable {
		// Calls finalize directly, so the native instance is released here; the handle is then
		// cleared so a later finalize does not release it again.
		this.finalize();
		MLog.traceInfo("[SipCryptor:uninitialize]end");
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();

		MLog.traceInfo("[SipCryptor:finalize]handle is: " + handle);
		if (handle == 0)
		{
			return;
		}
		// Release errors are only logged, never thrown, so a failure here does not stop
		// finalization.
		JniResult jniResult = SipCryptorJni._04bcfb86862e83c57e0d8f2b9b0c1a4e3630b01c02b747f520c64b3843b4840b(getHandle());
		handle = 0;
		if (jniResult.getErrorCode() != 0)
		{
			MLog.traceError("[SipCryptor:finalize]jniResult errorCode: "
					+ jniResult.getErrorCode());
		}
	}
}
