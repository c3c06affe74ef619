/*
 * Gathers the shared data and contracts of the mail feature. Account is a public-field record of a
 * mail login with its IMAP and SMTP endpoints, marked for Parceler so it can travel inside Intents
 * and Bundles. The TYPE_ constants tell DownloadAsync how attachment data is encoded. The host and
 * port fields hold IMAP and SMTP defaults for three providers. The listener interfaces let UI
 * parts report results, loads and selections back to their callers.
 */
package com.brilalin.bizplay.collabo.mail;

import android.view.View;

import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;
import com.brilalin.sws.comm.debug.PrintLog;

import org.parceler.Parcel;

public class Mail
{
    @Parcel
    public static class Account
    {
        public String MAIL;
        public String PASSWORD;

        /**
         * Compared against the TYPE_ constants to choose how an attachment is decoded.
         */
        public int TYPE;

        public String IMAP_HOST;
        /**
         * Ports are kept as strings, matching the provider defaults below.
         */
        public String IMAP_PORT;

        public String SMTP_HOST;
        public String SMTP_PORT;

        /**
         * Used by the Parcelable reader, which then fills each field directly.
         */
        public Account()
        {

        }

        /**
         * For accounts without explicit servers; the four host and port fields are left null.
         */
        public Account(String mail, String password, int type)
        {
            try {
                this.MAIL = mail;
                this.PASSWORD = password;
                this.TYPE = type;

                this.IMAP_HOST = null;
                this.IMAP_PORT = null;
                this.SMTP_HOST = null;
                this.SMTP_PORT = null;
            } catch (Exception ex) {
                PrintLog.printException(getClass().getCanonicalName(), ex);
            }
        }

        public Account(String mail, String password, int type, String imapHost, String imapPort, String smtpHost, String smtpPort)
        {
            try {
                this.MAIL = mail;
                this.PASSWORD = password;
                this.TYPE = type;

                this.IMAP_HOST = imapHost;
                this.IMAP_PORT = imapPort;
                this.SMTP_HOST = smtpHost;
                this.SMTP_PORT = smtpPort;
            }
            catch (Exception ex) {
                PrintLog.printException(getClass().getCanonicalName(), ex);
            }
        }

        /**
         * Assignments stop at the first exception. For a TYPE of "abc", parseInt throws after MAIL
         * and PASSWORD are set, so TYPE stays 0 and the four server fields stay null; a null
         * realmObject leaves every field unset.
         */
        public Account(RealmAccount realmObject)
        {
            try {
                this.MAIL = realmObject.realmGet$EMAIL();
                this.PASSWORD = realmObject.realmGet$PASSWORD();
                this.TYPE = Integer.parseInt(realmObject.realmGet$TYPE());

                this.IMAP_HOST = realmObject.realmGet$IMAP_HOST();
                this.IMAP_PORT = realmObject.realmGet$IMAP_PORT();
                this.SMTP_HOST = realmObject.realmGet$SMTP_HOST();
                this.SMTP_PORT = realmObject.realmGet$SMTP_PORT();
            }
            catch (Exception ex) {
                PrintLog.printException(getClass().getCanonicalName(), ex);
            }
        }
    }

    /**
     * DownloadAsync picks its decoding by these values: 1 decodes path with Android Base64, 2
     * decodes path with the client's Base64, 3 reads base64 text from content. None of them is 0.
     */
    public static final int TYPE_PLAIN = 1;
    public static final int TYPE_BASE64 = 2;
    public static final int TYPE_ENCODED = 3;

    public static final int STATUS_101 = 101;
    public static final int STATUS_102 = 102;
    public static final int STATUS_103 = 103;
    public static final int STATUS_104 = 104;

    /**
     * These fields are static but not final, so any code may reassign them; each provider's IMAP
     * port is "993".
     */
    public static String IMAP_HOST_NAVER = "imap.naver.com";
    public static String IMAP_HOST_DAUM = "imap.daum.net";
    public static String IMAP_HOST_OUTLOOK = "imap-mail.outlook.com";
    public static String IMAP_PORT_NAVER = "993";
    public static String IMAP_PORT_DAUM = "993";
    public static String IMAP_PORT_OUTLOOK = "993";

    public static String SMTP_HOST_NAVER = "smtp.naver.com";
    public static String SMTP_HOST_DAUM = "smtp.daum.net";
    public static String SMTP_HOST_OUTLOOK = "smtp-mail.outlook.com";
    /**
     * The SMTP ports differ by provider: "587" for two of them and "465" for the other, so they
     * are not interchangeable.
     */
    public static String SMTP_PORT_NAVER = "587";
    public static String SMTP_PORT_DAUM = "465";
    public static String SMTP_PORT_OUTLOOK = "587";

    /**
     * Reports whether a background mail operation succeeded.
     */
    public interface AsyncListener
    {
        void onAsyncResult(boolean isSuccessful);
    }

    public interface LoadListener
    {
        void onLoad();
    }

    /**
     * Passes the clicked view together with the stored account it represents.
     */
    public interface AccountClickListener
    {
        void onAccountClick(View view, RealmAccount realmAccount);
    }

    public interface AddUserListener
    {
        void onAddUser(AccountObject accountObject);
    }

    /**
     * Hands back the chosen group along with its list position.
     */
    public interface ContactGroupSelectListener
    {
        void onContactGroupSelected(ContactGroupObject contactGroupObject, int position);
    }

    public interface ScheduleGroupSelectListener
    {
        void onScheduleGroupSelected(RealmScheduleGroup realmScheduleGroup, int position);
    }
}
