package weldedor.autoconfigure.mail.policy.model;

import java.io.Serializable;

/**
 * SMTP connection settings: host, port and authentication.
 */
public class MailTransfer implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    private String host;

    /**
     * Primitive, so an unset port reads as 0 rather than null. Callers cannot tell a missing port
     * from a configured one by a null check.
     */
    private int port;

    /**
     * Null when no authentication block is configured.
     */
    private MailTransferAuth auth;

    /**
     * @return Returns the host.
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host The host to set.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @return Returns the port.
     */
    public int getPort() {
        return port;
    }

    /**
     * @param port The port to set.
     */
    public void setPort(int port) {
        this.port = port;
    }


    /**
     * @return Returns the auth.
     */
    public MailTransferAuth getAuth() {
        return auth;
    }

    /**
     * @param auth The auth to set.
     */
    public void setAuth(MailTransferAuth auth) {
        this.auth = auth;
    }


    /**
     * Authentication settings for the SMTP connection. Both flags default to false. Type, id and
     * password stay null until set.
     */
    public static class  MailTransferAuth implements Serializable {
        private AuthType type;

        private String id;

        /**
         * Held and returned as a plain String.
         */
        private String password;

        // if true, mail transfer uses the default session
        private boolean defaultSessionUse = false;

        // whether session debug messages are enabled
        private boolean sessionDebugMessageFlag = false;

        /**
         * @return Returns the type.
         */
        public AuthType getType() {
            return type;
        }

        /**
         * @param type The type to set.
         */
        public void setType(AuthType type) {
            this.type = type;
        }

        /**
         * @return Returns the id.
         */
        public String getId() {
            return id;
        }

        /**
         * @param id The id to set.
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return Returns the password.
         */
        public String getPassword() {
            return password;
        }

        /**
         * @param password The password to set.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * @return the defaultSessionUse
         */
        public boolean isDefaultSessionUse() {
            return defaultSessionUse;
        }

        /**
         * @param defaultSessionUse the defaultSessionUse to set
         */
        public void setDefaultSessionUse(boolean defaultSessionUse) {
            this.defaultSessionUse = defaultSessionUse;
        }

        /**
         * @return the sessionDebugMessageFlag
         */
        public boolean isSessionDebugMessageFlag() {
            return sessionDebugMessageFlag;
        }

        /**
         * @param sessionDebugMessageFlag the sessionDebugMessageFlag to set
         */
        public void setSessionDebugMessageFlag(boolean sessionDebugMessageFlag) {
            this.sessionDebugMessageFlag = sessionDebugMessageFlag;
        }

    }

    /**
     * Enum Security Type
     */
    public enum AuthType {
        /**
         * Each constant carries a lower-case name, for example TLS gives "tls". getName returns
         * this value, not the constant's name().
         */
        TLS("tls"), SSL("ssl"), BOTH("both");

        private String name;

        private AuthType(String name) {
            this.name = name;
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
            // Enum constants are shared single instances. Changing the name here therefore changes
            // it for every user of that constant.
            this.name = name;
        }
    }
}
