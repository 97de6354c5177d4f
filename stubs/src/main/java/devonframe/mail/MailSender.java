/*
 * Stand-in for the framework's MailSender, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.mail;

public class MailSender {
}
