/*
 * Stand-in for the framework's DefaultFileUploadPolicy, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.fileupload.policy;

import devonframe.exception.DevonException;

import java.io.IOException;
import java.io.Serializable;

import org.springframework.core.io.Resource;
import org.springframework.util.unit.DataSize;

public class DefaultFileUploadPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String uploadTargetDir;

    private String allowPattern;

    private String denyPattern;

    private String renamePattern;

    // byte counts, as text
    private String maxFileSize;

    private String maxTotalFileSize;

    private boolean sequenceAllow;

    private boolean zeroSizeAllow;

    public String getUploadTargetDir() {
        return uploadTargetDir;
    }

    // Stores the path of the resource's file; a resource that is no file is refused.
    public void setUploadTargetDir(Resource uploadTargetDir) {
        try {
            this.uploadTargetDir = uploadTargetDir.getFile().getPath();
        } catch (IOException e) {
            throw new DevonException("Upload target directory is no file: " + uploadTargetDir, e);
        }
    }

    public String getAllowPattern() {
        return allowPattern;
    }

    public void setAllowPattern(String allowPattern) {
        this.allowPattern = allowPattern;
    }

    public String getDenyPattern() {
        return denyPattern;
    }

    public void setDenyPattern(String denyPattern) {
        this.denyPattern = denyPattern;
    }

    public String getRenamePattern() {
        return renamePattern;
    }

    public void setRenamePattern(String renamePattern) {
        this.renamePattern = renamePattern;
    }

    public DataSize getMaxFileSize() {
        return maxFileSize == null ? null : DataSize.ofBytes(Long.parseLong(maxFileSize));
    }

    public void setMaxFileSize(String maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public DataSize getMaxTotalFileSize() {
        return maxTotalFileSize == null ? null : DataSize.ofBytes(Long.parseLong(maxTotalFileSize));
    }

    public void setMaxTotalFileSize(String maxTotalFileSize) {
        this.maxTotalFileSize = maxTotalFileSize;
    }

    public boolean isSequenceAllow() {
        return sequenceAllow;
    }

    public void setSequenceAllow(boolean sequenceAllow) {
        this.sequenceAllow = sequenceAllow;
    }

    public boolean isZeroSizeAllow() {
        return zeroSizeAllow;
    }

    public void setZeroSizeAllow(boolean zeroSizeAllow) {
        this.zeroSizeAllow = zeroSizeAllow;
    }
}
