/*
 * Stand-in for the framework's MailSenderFactory, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.mail;

import devonframe.mail.policy.MailPolicy;
import devonframe.mail.policy.MailTemplate;

import java.util.Map;

public class MailSenderFactory {

    private MailPolicy globalMailPolicy;
    private Map<String, MailPolicy> optionalMailPolicyMap;
    private Map<String, MailTemplate> mailTemplateMap;

    public void setGlobalMailPolicy(MailPolicy globalMailPolicy) {
        this.globalMailPolicy = globalMailPolicy;
    }

    public void setOptionalMailPolicyMap(Map<String, MailPolicy> optionalMailPolicyMap) {
        this.optionalMailPolicyMap = optionalMailPolicyMap;
    }

    public void setMailTemplateMap(Map<String, MailTemplate> mailTemplateMap) {
        this.mailTemplateMap = mailTemplateMap;
    }
}
