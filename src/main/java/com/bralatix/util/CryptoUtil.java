package com.bralatix.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The token cipher shared with the server: AES of the UTF-8 text, sent as Base64.
 */
public final class CryptoUtil
{
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final SecretKeySpec KEY = new SecretKeySpec("bralatix.token.k".getBytes(UTF8), "AES");

	public static String encrypt(String text)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF8)));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null when the text is not a token of this cipher.
	 */
	public static String decrypt(String text)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, KEY);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF8);
		}
		catch (GeneralSecurityException | IllegalArgumentException e)
		{
			return null;
		}
	}
}
