/*
 * Stand-in for the framework's MailTemplate, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.mail.policy;

public class MailTemplate {

    private String directory;
    private String htmlName;
    private boolean saveResolvedhtmlFlag;
    private String saveResolvedhtmlDir;
    private String imgServerIp;
    private String imgServerPort;
    private String imgServerContext;
    private String imgServerProtocol;

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setHtmlName(String htmlName) {
        this.htmlName = htmlName;
    }

    public void setSaveResolvedhtmlFlag(boolean saveResolvedhtmlFlag) {
        this.saveResolvedhtmlFlag = saveResolvedhtmlFlag;
    }

    public void setSaveResolvedhtmlDir(String saveResolvedhtmlDir) {
        this.saveResolvedhtmlDir = saveResolvedhtmlDir;
    }

    public void setImgServerIp(String imgServerIp) {
        this.imgServerIp = imgServerIp;
    }

    public void setImgServerPort(String imgServerPort) {
        this.imgServerPort = imgServerPort;
    }

    public void setImgServerContext(String imgServerContext) {
        this.imgServerContext = imgServerContext;
    }

    public void setImgServerProtocol(String imgServerProtocol) {
        this.imgServerProtocol = imgServerProtocol;
    }
}
