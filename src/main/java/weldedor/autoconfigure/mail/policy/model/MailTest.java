package weldedor.autoconfigure.mail.policy.model;

import java.io.Serializable;

/**
 * Test mode settings. testMode is a primitive, so it is false unless set. testReceiver stays null
 * until set.
 */
public class MailTest implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    private boolean testMode;

    private String testReceiver;

    /**
     * @return Returns the testMode.
     */
    public boolean isTestMode() {
        return testMode;
    }

    /**
     * @param testMode The testMode to set.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * @return Returns the testReceiver.
     */
    public String getTestReceiver() {
        return testReceiver;
    }

    /**
     * @param testReceiver The testReceiver to set.
     */
    public void setTestReceiver(String testReceiver) {
        this.testReceiver = testReceiver;
    }

}
