package com.brilalin.sws.comm.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

/**
 * @class public class Crypto2
 *
 * 문자열에 대해 AES128 암호화 하는 실행모듈.
 *
 * [소스 사용법]
 * Crypto2 crypto = new Crypto2();
 * crypto.setKey("0123456789ABCDEF"); // defualt key가 부적합하다 판단될 경우 대칭키 생성 가능.(선택)
 * String enc = crypto.encrypt("암호화할 문자열");
 * String dec = crypto.decrypt(enc);
 *
 */
class Crypto2
{
    /*******************************************************************************
     * @fn	Crypto2() : 생성자
     *
     * 암호화하기 위한 key 값을 디폴트 값으로 결정한다.
     *
     */
    /**
     * field
     */
    private var key: String
    private val hexDigits: String = "0123456789ABCDEF"

    init
    {
        key = "0123456789ABCDEF"
    }
    /*******************************************************************************
     * @fn 	void setKey(String rawkey) :	key 설정
     *
     * 대칭키를 설정한다.
     *
     * @param rawkey key값
     *
     */
    fun setKey(rawkey: String)
    {
        key = rawkey
    }

    /*******************************************************************************
     * @fn 	String encrypt(String cleartext): 암호화
     *
     * 평문을 암호화 한다.
     *
     * @param cleartext	평문
     *
     * @return String 암호문 hex문자열
     *
     */
    @Throws(Exception::class)
    fun encrypt(cleartext: String): String?
    {
        val rawKey: ByteArray = generateAesKey(key.toByteArray(charset = Charsets.UTF_8))
        val result: ByteArray = encryptAes(rawKey, cleartext.toByteArray(charset = Charsets.UTF_8))
        return bytesToHex(result)
    }

    /*******************************************************************************
     * @fn 	String decrypt(String encrypted): 복호화
     *
     * 암호문을 복호화 한다.
     *
     * @param encrypted	암호문 hex 문자열
     *
     * @return String 평문
     *
     */
    @Throws(Exception::class)
    fun decrypt(encrypted: String?): String?
    {
        if (null != encrypted)
        {
            val rawKey: ByteArray = generateAesKey(key.toByteArray(charset = Charsets.UTF_8))
            val enc: ByteArray = hexToBytes(encrypted)
            val result: ByteArray = decryptAes(rawKey, enc)
            return String(result, charset = Charsets.UTF_8)
        } else
        {
            return ""
        }
    }

    /*******************************************************************************
     * @fn 	String bytesToHex(byte[] buf) : byte to hex
     *
     * byte형태를 hex문자열로 변환한다.
     *
     * @param buf	byte[]
     *
     * @return String	hex문자열
     *
     */
    fun bytesToHex(buf: ByteArray?): String?
    {
        if (null == buf)
            return ""

        val result: StringBuffer = StringBuffer(2 * buf.size)
        for (i in buf.indices)
        {
            appendHexByte(result, buf[i])
        }
        return result.toString()
    }

    /*******************************************************************************
     * @fn 	void appendHexByte(StringBuffer sb, byte b): append byte to stringbuffer
     *
     * byte값을 hex 두 글자로 StringBuffer에 삽입한다.
     *
     * @param sb	StringBuffer
     * @param b	byte value
     *
     */
    private fun appendHexByte(sb: StringBuffer, b: Byte)
    {
        sb.append(hexDigits[(b.toInt() shr 4) and 0x0f])
        sb.append(hexDigits[b.toInt() and 0x0f])
    }

    /*******************************************************************************
     * @fn 	byte[] hexToBytes(String hexString) : hex to byte
     *
     * hex문자열을 byte형태로 변환한다.
     *
     * @param hexString	hex문자열
     *
     * @return byte[]	바이트 스트림
     *
     */
    fun hexToBytes(hexString: String): ByteArray
    {
        val byteCount: Int = hexString.length / 2
        val bytes: ByteArray = ByteArray(byteCount)
        for (i in 0 until byteCount)
        {
            val hexPair: String = hexString.substring(2 * i, 2 * i + 2)
            bytes[i] = hexPair.toInt(16).toByte()
        }
        return bytes
    }

    /*******************************************************************************
     * @fn 	String stringToHex(String txt) : string to hex
     *
     * 문자열을 hex형태로 변환한다.
     *
     * @param txt	문자열
     *
     * @return String	hex문자열
     *
     */
    fun stringToHex(txt: String): String?
    {
        val bts: ByteArray = txt.toByteArray(charset = Charsets.UTF_8)
        return bytesToHex(bts)
    }

    /*******************************************************************************
     * @fn 	String hexToString(String hex) : hex to string
     *
     * Hex문자열을 문자열로 변환한다.
     *
     * @param hex	Hex문자열
     *
     * @return String	문자열
     *
     */
    fun hexToString(hex: String): String? = String(hexToBytes(hex), charset = Charsets.UTF_8)

    /*******************************************************************************
     * @fn 	byte[] generateAesKey(byte[] rawkey) : generate aes key
     *
     * raw key를 가지고 AES key를 생성한다.
     *
     * @param rawkey	byte[]
     *
     * @return byte[]	AES key
     *
     */
    @Throws(Exception::class)
    private fun generateAesKey(rawkey: ByteArray): ByteArray
    {
        val kgen: KeyGenerator = KeyGenerator.getInstance("AES")
        val sr: SecureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto")
        sr.setSeed(rawkey)
        kgen.init(128, sr)
        val random_key: SecretKey = kgen.generateKey()
        return random_key.getEncoded()
    }

    /*******************************************************************************
     * @fn 	byte[] encryptAes(byte[] raw, byte[] clear): aes encrypt
     *
     * 평문과 AES key 값으로 암호화 한다.
     *
     * @param raw	AES key
     * @param clear 평문
     *
     * @return byte[]	
     *
     */
    @Throws(Exception::class)
    private fun encryptAes(raw: ByteArray, clear: ByteArray): ByteArray
    {
        val skeySpec: SecretKeySpec = SecretKeySpec(raw, "AES")
        val cipher: Cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        return cipher.doFinal(clear)
    }

    /*******************************************************************************
     * @fn 	byte[] decryptAes(byte[] raw, byte[] encrypted): aes decrypt
     *
     * 암호문과 AES key 값을 이용하여 복호화 한다.
     *
     * @param raw	AES key
     * @param encrypted	암호문
     *
     * @return byte[]
     *
     */
    @Throws(Exception::class)
    private fun decryptAes(raw: ByteArray, encrypted: ByteArray): ByteArray
    {
        val skeySpec: SecretKeySpec = SecretKeySpec(raw, "AES")
        val cipher: Cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec)
        return cipher.doFinal(encrypted)
    }
}
