/*
 * Stand-in for the framework's MailPolicy, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.mail.policy;

/**
 * Holds mail settings (server host and port, authentication, sender defaults, test-mode receivers,
 * and content, charset and encoding types), each stored through its own setter; no member here
 * reads them back or sends mail.
 */
public class MailPolicy {

    private boolean testMode;
    private String testReceivers;
    private String mailHost;
    private String mailPort;
    private boolean authenticationEnabled;
    private String authenticationId;
    private String authenticationPassword;
    private boolean authenticationTlsEnabled;
    private boolean authenticationSslEnabled;
    private boolean sessionDebugMessageFlag;
    private boolean defaultSessionLoad;
    private String defaultSenderMailAddress;
    private String defaultSenderName;
    private String contentType;
    private String plainContentType;
    private String htmlContentType;
    private String charsetType;
    private String encodingType;

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setTestReceivers(String testReceivers) {
        this.testReceivers = testReceivers;
    }

    public void setMailHost(String mailHost) {
        this.mailHost = mailHost;
    }

    public void setMailPort(String mailPort) {
        this.mailPort = mailPort;
    }

    public void setAuthenticationEnabled(boolean authenticationEnabled) {
        this.authenticationEnabled = authenticationEnabled;
    }

    public void setAuthenticationId(String authenticationId) {
        this.authenticationId = authenticationId;
    }

    public void setAuthenticationPassword(String authenticationPassword) {
        this.authenticationPassword = authenticationPassword;
    }

    public void setAuthenticationTlsEnabled(boolean authenticationTlsEnabled) {
        this.authenticationTlsEnabled = authenticationTlsEnabled;
    }

    public void setAuthenticationSslEnabled(boolean authenticationSslEnabled) {
        this.authenticationSslEnabled = authenticationSslEnabled;
    }

    public void setSessionDebugMessageFlag(boolean sessionDebugMessageFlag) {
        this.sessionDebugMessageFlag = sessionDebugMessageFlag;
    }

    public void setDefaultSessionLoad(boolean defaultSessionLoad) {
        this.defaultSessionLoad = defaultSessionLoad;
    }

    public void setDefaultSenderMailAddress(String defaultSenderMailAddress) {
        this.defaultSenderMailAddress = defaultSenderMailAddress;
    }

    public void setDefaultSenderName(String defaultSenderName) {
        this.defaultSenderName = defaultSenderName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPlainContentType(String plainContentType) {
        this.plainContentType = plainContentType;
    }

    public void setHtmlContentType(String htmlContentType) {
        this.htmlContentType = htmlContentType;
    }

    public void setCharsetType(String charsetType) {
        this.charsetType = charsetType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }
}
