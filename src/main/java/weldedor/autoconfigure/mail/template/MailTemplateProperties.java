package weldedor.autoconfigure.mail.template;

/**
 * HTML mail template settings plus the image server that templates refer to. This class has no
 * binding annotation of its own.
 */
public class MailTemplateProperties {

    /**
     * Null until configured, as is imageServer.
     */
    private MailTemplateInfo html;

    //메일에 사용할 이미지 서버 정보
    private ImageServerInfo imageServer;

    public MailTemplateInfo getHtml() {
        return html;
    }

    public void setHtml(MailTemplateInfo html) {
        this.html = html;
    }

    public ImageServerInfo getImageServer() {
        return imageServer;
    }

    public void setImageServer(ImageServerInfo imageServer) {
        this.imageServer = imageServer;
    }

    /**
     * Where the template file lives, and whether the resolved HTML is also written to a directory.
     */
    public static class MailTemplateInfo {
        private String directory;

        /**
         * File name including its extension, e.g. "notice.html" rather than "notice".
         */
        private String htmlName;

        /**
         * Primitive, so it is false unless set.
         */
        private boolean saveResolvedHtml;

        private String saveResolveHtmlDir;

        /**
         * @return Returns the template directory.
         */
        public String getDirectory() {
            return directory;
        }

        /**
         * @param directory The directory to set.
         */
        public void setDirectory(String directory) {
            this.directory = directory;
        }

        /**
         * @return Returns the html name with extension
         */
        public String getHtmlName() {
            return htmlName;
        }

        /**
         * @param htmlName The htmlName to set.
         */
        public void setHtmlName(String htmlName) {
            this.htmlName = htmlName;
        }

        /**
         * @return Returns the if save resolved html flag
         */
        public boolean isSaveResolvedHtml() {
            return saveResolvedHtml;
        }

        /**
         * @param saveResolvedHtml The saveResolvedHtml to set.
         */
        public void setSaveResolvedHtml(boolean saveResolvedHtml) {
            this.saveResolvedHtml = saveResolvedHtml;
        }

        /**
         * @return Returns the directory which resolved html is saved
         */
        public String getSaveResolveHtmlDir() {
            return saveResolveHtmlDir;
        }

        /**
         * @param saveResolveHtmlDir The saveResolveHtmlDir to set.
         */
        public void setSaveResolveHtmlDir(String saveResolveHtmlDir) {
            this.saveResolveHtmlDir = saveResolveHtmlDir;
        }
    }

    public static class ImageServerInfo {

        private String serverIp;

        /**
         * Primitive, so it is 0 rather than null when unset.
         */
        private int serverPort;

        private String serverContext;

        private String serverProtocol;

        /**
         * @return Returns the image server ip.
         */
        public String getServerIp() {
            return serverIp;
        }

        /**
         * @param serverIp The serverIp to set.
         */
        public void setServerIp(String serverIp) {
            this.serverIp = serverIp;
        }

        /**
         * @return Returns the image server port.
         */
        public int getServerPort() {
            return serverPort;
        }

        /**
         * @param serverPort The serverPort to set.
         */
        public void setServerPort(int serverPort) {
            this.serverPort = serverPort;
        }

        /**
         * @return Returns the image server context.
         */
        public String getServerContext() {
            return serverContext;
        }

        /**
         * @param serverContext The serverContext to set.
         */
        public void setServerContext(String serverContext) {
            this.serverContext = serverContext;
        }

        /**
         * @return Returns the image server protocol.
         */
        public String getServerProtocol() {
            return serverProtocol;
        }

        /**
         * @param serverProtocol The serverProtocol to set.
         */
        public void setServerProtocol(String serverProtocol) {
            this.serverProtocol = serverProtocol;
        }

    }

}
