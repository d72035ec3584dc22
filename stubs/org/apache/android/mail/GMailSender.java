/*
 * Replacement for the mail sender that the app names: it sends one plain-text message over SMTP
 * through JavaMail, to the server that the Java system properties mail.smtp.host and mail.smtp.port
 * name (JavaMail's defaults when unset), logging in with the user and password where
 * mail.smtp.auth=true asks for it.
 */
package org.apache.android.mail;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GMailSender extends Authenticator {
	private final String user;
	private final String password;

	public GMailSender(String user, String password) {
		this.user = user;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
		Session session = Session.getInstance(System.getProperties(), this);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		message.setSubject(subject);
		message.setText(body);
		Transport.send(message);
	}
}
