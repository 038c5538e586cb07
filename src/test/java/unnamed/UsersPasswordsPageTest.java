package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

		CmsHarness.showTab(users);
		cms.press(page, "Create");
		AccessCredentialsPage dialog = cms.dialog(AccessCredentialsPage.class);
		JTextField nameBox = CmsHarness.field(CmsHarness.field(dialog, "userNameField"), "textField");
		assertTrue(CmsHarness.onEdt(() -> nameBox.getWidth() >= nameBox.getPreferredSize().width
				&& nameBox.getVisibleRect().equals(new java.awt.Rectangle(nameBox.getSize()))), "the User Name box is whole on the screen");
		typeCredentials(dialog, "bob", "pw1", "pw2");
		pressIn(dialog, "OK");
		CmsHarness.waitUntil("the password error", () -> CmsHarness.onEdt(() -> ((ValidatingCell) CmsHarness.field(dialog, "passwordField")).hasError()), 10000);
		assertEquals(1, CmsHarness.onEdt(() -> table.getRows().size()));

		typeCredentials(dialog, "bob", "pw1", "pw1");
		pressIn(dialog, "OK");
		CmsHarness.waitUntil("the new user in the table", () -> CmsHarness.onEdt(() -> table.getRows().size() == 2), 10000);
		cms.apply(page);
		CmsHarness.waitUntil("the new user on the switches", () -> cms.sw("sw1").users.containsKey("bob") && cms.sw("sw2").users.containsKey("bob"), 30000);
		assertEquals("pw1", cms.sw("sw1").users.get("bob")[1]);

		// Modify changes the selected user only, in the list read again after the Apply
		CmsHarness.committed();
		CmsHarness.onEdt(() -> {
			table.getTable().setRowSelectionInterval(1, 1);    // bob, after admin
			return null;
		});
		cms.press(page, "Modify");
		AccessCredentialsPage modify = cms.dialog(AccessCredentialsPage.class);
		assertEquals("bob", CmsHarness.onEdt(() -> ((LabelField) CmsHarness.field(modify, "valueField")).getText()));
		typeCredentials(modify, "", "pw2", "pw2");
		pressIn(modify, "OK");
		CmsHarness.waitUntil("the dialog closes", () -> !CmsHarness.onEdt(() -> modify.getPanel().isShowing()), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the new password on the switches", () -> "pw2".equals(cms.sw("sw2").users.get("bob")[1]), 30000);
		assertEquals("secret", cms.sw("sw1").users.get("admin")[1]);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void changesTheLevel15EnableSecret() throws Exception {
		UsersPasswordsPage page = cms.openPage(">Administration>Users and Passwords...", UsersPasswordsPage.class);
		boolean asked = "Enable Password".equals(CmsHarness.onEdt(() -> ((EnablePasswordPanel) CmsHarness.field(page, "enablePasswordPanel")).methodField.getSelectedItem()));
		ClusterPasswordPanel secrets = CmsHarness.field(page, "clusterPasswordPanel");
		CmsHarness.showTab(secrets);
		CmsHarness.onEdt(() -> {
			((ConfigTable) CmsHarness.field(secrets, "secretTable")).getTable().setRowSelectionInterval(0, 0);    // level 15
			return null;
		});
		cms.press(page, "Modify");
		AccessCredentialsPage dialog = cms.dialog(AccessCredentialsPage.class);
		typeCredentials(dialog, "", "newpw", "newpw");
		pressIn(dialog, "OK");
		CmsHarness.waitUntil("the dialog closes", () -> !CmsHarness.onEdt(() -> dialog.getPanel().isShowing()), 10000);
		cms.apply(page);
		if (asked)    // with the enable password as the login method, level 15 is sent after the question
			assertTrue(CmsHarness.answer("Yes").startsWith("You are about to change the current authentication values"));
		CmsHarness.waitUntil("the new secret on the switches", () -> "newpw".equals(cms.sw("sw1").enableSecrets.get(15)), 30000);
		assertFalse((Boolean) CmsHarness.field(page, "enableSettingsPending"));
		cms.press(page, "Cancel");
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
