package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Administration>Users and Passwords...: local users and the HTTP authentication method shown from the switch and changed on it. */
class UsersPasswordsPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Presses a button of the window of a page opened as a dialog of another page. */
	static void pressIn(BasePanel dialog, String text) {
		AbstractButton b = CmsHarness.onEdt(() -> CmsHarness.findButton(CmsHarness.windowOf(dialog.getPanel()), text));
		SwingUtilities.invokeLater(b::doClick);
	}

	static void typeCredentials(AccessCredentialsPage dialog, String user, String password, String confirm) throws Exception {
		EditableTextField name = CmsHarness.field(dialog, "userNameField");
		JTextField pw = CmsHarness.field(CmsHarness.field(dialog, "passwordField"), "passwordField");
		JTextField again = CmsHarness.field(CmsHarness.field(dialog, "confirmField"), "passwordField");
		CmsHarness.onEdt(() -> {
			name.setText(user);
			pw.setText(password);
			again.setText(confirm);
			return null;
		});
	}

	@Test
	void createsALocalUser() throws Exception {
		UsersPasswordsPage page = cms.openPage(">Administration>Users and Passwords...", UsersPasswordsPage.class);
		LocalUserPage users = CmsHarness.field(page, "localPasswordPanel");
		ConfigTable table = CmsHarness.field(users, "userTable");
		assertEquals("admin", CmsHarness.onEdt(() -> ((ValueList) table.getRows().get(0)).getValue(0)));

		CmsHarness.onEdt(() -> {
			users.onActionPerformed(CmsHarness.field(users, "createButton"));
			return null;
		});
		AccessCredentialsPage dialog = cms.dialog(AccessCredentialsPage.class);
		typeCredentials(dialog, "bob", "pw1", "pw2");
		pressIn(dialog, "OK");
		CmsHarness.waitUntil("the password error", () -> CmsHarness.onEdt(() -> ((ValidatingCell) CmsHarness.field(dialog, "passwordField")).hasError()), 10000);
		assertEquals(1, CmsHarness.onEdt(() -> table.getRows().size()));

		typeCredentials(dialog, "bob", "pw1", "pw1");
		pressIn(dialog, "OK");
		CmsHarness.waitUntil("the new user in the table", () -> CmsHarness.onEdt(() -> table.getRows().size() == 2), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the new user on the switches", () -> cms.sw("sw1").users.containsKey("bob") && cms.sw("sw2").users.containsKey("bob"), 30000);
		assertEquals("pw1", cms.sw("sw1").users.get("bob")[1]);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void switchesToLocalAuthenticationAfterTheQuestion() throws Exception {
		UsersPasswordsPage page = cms.openPage(">Administration>Users and Passwords...", UsersPasswordsPage.class);
		EnablePasswordPanel method = CmsHarness.field(page, "enablePasswordPanel");
		assertEquals("Enable Password", CmsHarness.onEdt(() -> method.methodField.getSelectedItem()));
		CmsHarness.onEdt(() -> {
			method.methodField.setValue("Local User Name/Password");
			return null;
		});
		cms.press(page, "OK");
		assertTrue(CmsHarness.answer("Yes").startsWith("You are about to change the current authentication values"));
		CmsHarness.waitUntil("local authentication on the switch", () -> cms.sw("sw1").httpAuth.equals("local"), 30000);
	}
}
