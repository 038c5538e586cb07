package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.print.Paper;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >CMS>Print Preview...: the pages of the active window, gone through with First/Previous/Next/
 * Last/Go To Page and put on one page by Fit to Page. (Printing itself needs a print service and
 * is not run here.)
 */
class PrintPreviewTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static void press(PrintPreview preview, String text) {
		AbstractButton b = CmsHarness.onEdt(() -> CmsHarness.findButton(preview.getContentPane(), text));
		SwingUtilities.invokeLater(b::doClick);
	}

	static void waitForPage(PrintPreview preview, int page) {
		CmsHarness.waitUntil("page " + (page + 1), () -> CmsHarness.onEdt(() -> preview.currentPage == page), 10000);
	}

	static boolean enabled(PrintPreview preview, String text) {
		return CmsHarness.onEdt(() -> CmsHarness.findButton(preview.getContentPane(), text).isEnabled());
	}

	/** Go To Page..., with this text typed into its question. */
	static void jump(PrintPreview preview, String text) {
		press(preview, "Go To Page...");
		AtomicReference<JOptionPane> pane = new AtomicReference<>();
		CmsHarness.waitUntil("the page number question", () -> {
			pane.set(CmsHarness.onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
						return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				return null;
			}));
			return pane.get() != null;
		}, 10000);
		AbstractButton ok = CmsHarness.onEdt(() -> {
			textField(pane.get()).setText(text);
			return CmsHarness.findButton(pane.get(), "OK");
		});
		SwingUtilities.invokeLater(ok::doClick);
	}

	static JTextField textField(Container root) {
		for (Component c : root.getComponents()) {
			JTextField f = c instanceof JTextField ? (JTextField) c : c instanceof Container ? textField((Container) c) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	@Test
	void previewsTheActiveWindowPageByPage() throws Exception {
		HostNamePage page = cms.openPage(">Device>Host Name...", HostNamePage.class);
		// Page Setup's choice of a 4 x 6 in card with half-inch margins: the window takes more than one page
		CmsHarness.onEdt(() -> {
			Paper card = new Paper();
			card.setSize(288, 432);
			card.setImageableArea(36, 36, 216, 360);
			page.session.getPrinter().pageFormat.setPaper(card);
			return null;
		});
		cms.choose(">CMS>Print Preview...");
		PrintPreview preview = CmsHarness.window(PrintPreview.class);
		assertTrue(CmsHarness.onEdt(() -> SwingUtilities.isDescendingFrom(page.getPanel(),
				PrintPreview.getDocument(preview).printable.getComponent())), "the preview shows the active window");
		int pages = CmsHarness.onEdt(() -> preview.pageCount);
		assertTrue(pages > 1, "pages: " + pages);
		assertEquals(0, (int) CmsHarness.onEdt(() -> preview.currentPage));
		assertFalse(enabled(preview, "Previous"));

		press(preview, "Next");
		waitForPage(preview, 1);
		assertTrue(enabled(preview, "Previous"));
		press(preview, "Last");
		waitForPage(preview, pages - 1);
		assertFalse(enabled(preview, "Next"));
		press(preview, "First");
		waitForPage(preview, 0);
		jump(preview, "2");
		waitForPage(preview, 1);

		jump(preview, "two");
		assertEquals("Error: Invalid page number format", CmsHarness.message());
		assertEquals(1, (int) CmsHarness.onEdt(() -> preview.currentPage));

		press(preview, "Fit to Page");
		CmsHarness.waitUntil("one page", () -> CmsHarness.onEdt(() -> preview.pageCount == 1 && preview.currentPage == 0), 10000);
		assertFalse(enabled(preview, "Next"));

		press(preview, "Close");
		CmsHarness.waitUntil("the preview closed", () -> !CmsHarness.onEdt(preview::isShowing), 10000);
	}
}
