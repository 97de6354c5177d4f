package weldedor.autoconfigure.mail.policy.model;

import java.io.Serializable;

/**
 * Message settings for outgoing mail. Every string field except the sender has a non-null default,
 * so a key that is never configured keeps the value given here.
 */
public class MailContents implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * Null until configured. There is no default sender.
     */
    private MailSenderInfo sender;

    // default contentType set to 7bit
    private String contentType = "7bit";

    // default plainText contentType set to empty
    private String plainContentType = "";

    // default htmlText contentType set to empty
    private String htmlContentType = "";

    // default content charset type set to UTF-8
    private String charsetType = "UTF-8";

    // default encoding type set to Q
    private EncodingType encodingType = EncodingType.Q;


    /**
     * @return Returns the contentType.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType The contentType to set.
     */
    public void setContentType(String contentType) {
        // A null argument replaces the 7bit default and is stored as given.
        this.contentType = contentType;
    }

    /**
     * @return Returns the plainContentType.
     */
    public String getPlainContentType() {
        return plainContentType;
    }

    /**
     * @param plainContentType The plainContentType to set.
     */
    public void setPlainContentType(String plainContentType) {
        this.plainContentType = plainContentType;
    }

    /**
     * @return Returns the htmlContentType.
     */
    public String getHtmlContentType() {
        return htmlContentType;
    }

    /**
     * @param htmlContentType The htmlContentType to set.
     */
    public void setHtmlContentType(String htmlContentType) {
        this.htmlContentType = htmlContentType;
    }

    /**
     * @return Returns the charsetType.
     */
    public String getCharsetType() {
        return charsetType;
    }

    /**
     * @param charsetType The charsetType to set.
     */
    public void setCharsetType(String charsetType) {
        // Replaces the UTF-8 default. The name is stored as given and is not checked against the
        // available charsets here.
        this.charsetType = charsetType;
    }

    /**
     * @return Returns the encodingType.
     */
    public EncodingType getEncodingType() {
        return encodingType;
    }

    /**
     * @param encodingType The encodingType to set.
     */
    public void setEncodingType(EncodingType encodingType) {
        // A null argument replaces the Q default.
        this.encodingType = encodingType;
    }

    /**
     * @return Returns the sender.
     */
    public MailSenderInfo getSender() {
        return sender;
    }

    /**
     * @param sender The sender to set.
     */
    public void setSender(MailSenderInfo sender) {
        this.sender = sender;
    }

    /**
     * Sender address and display name. Both stay null until they are set.
     */
    public static class MailSenderInfo implements Serializable {
        private String address;

        private String name;

        /**
         * @return Returns the address.
         */
        public String getAddress() {
            return address;
        }

        /**
         * @param address The address to set.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * @return Returns the name.
         */
        public String getName() {
            return name;
        }

        /**
         * @param name The name to set.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Enum Encoding Type
     */
    public enum EncodingType {

        /**
         * These are the two MIME encoded-word encodings: B is Base64 and Q is the quoted-printable
         * style. Q is the default chosen in the enclosing class.
         */
        B, Q;

    }
}
