package weldedor.autoconfigure.mail.policy;

import weldedor.autoconfigure.mail.policy.model.MailContents;
import weldedor.autoconfigure.mail.policy.model.MailTest;
import weldedor.autoconfigure.mail.policy.model.MailTransfer;

import java.io.Serializable;

/**
 * Groups the mail policy settings for test mode, SMTP transfer and message contents. Each part
 * stays null until it is set, so code reading them must check for null before use.
 */
public class MailPolicyProperties implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    private MailTest test;

    private MailTransfer smtp;

    private MailContents contents;

    /**
     * @return Returns the test.
     */
    public MailTest getTest() {
        return test;
    }

    /**
     * @param test The test to set.
     */
    public void setTest(MailTest test) {
        this.test = test;
    }

    /**
     * @return Returns the smtp.
     */
    public MailTransfer getSmtp() {
        return smtp;
    }

    /**
     * @param smtp The smtp to set.
     */
    public void setSmtp(MailTransfer smtp) {
        this.smtp = smtp;
    }

    /**
     * @return Returns the contents.
     */
    public MailContents getContents() {
        return contents;
    }

    /**
     * @param contents The contents to set.
     */
    public void setContents(MailContents contents) {
        this.contents = contents;
    }

}
