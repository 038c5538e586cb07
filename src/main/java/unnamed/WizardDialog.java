package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.border.SoftBevelBorder;

/**
 * Dialog controller for a page.  It creates the actual dialog
 * window and manages its lifetime.
 */
public class WizardDialog
    implements WizardHandler, ActionListener, Handler,
               Activatable, Refreshable, HelpHandler
{
    protected static AbstractLogger log =
        AbstractLogger.getLogger (1);

    // Owning HelpSession
    private HelpSession owner;
    // Model object
    private BasePanel model;
    // Set once the window has been created and initialized
    private boolean initialized;

    private DialogWindow dialog;

    //+=======================================================
    // GUI Elements -- persistent

    // Card panel housing "Expert" and "Guide" children
    private JPanel cardPanel;
    private CardLayout cardLayout;

    // Card panel at the bottom holding the button rows
    private JPanel buttonPanel;
    private CardLayout buttonCardLayout;

    // Status bar
    private JPanel infoPanel;
    // A label inside infoPanel for feedback
    private JLabel statusLabel;

    //+=======================================================
    // State variables

    // Set for compact mode (no info panel)
    private boolean compact;

    //+=======================================================
    // "Expert layout" GUI Elements

    private boolean expertBuilt;

    private JPanel expertContainer;
    private int buttonFlags;
    private JPanel expertPage;
    private JPanel warningBar;

    private String okLabel = "OK";
    private String applyLabel = "Apply";

    private JButton okButton;
    private JButton applyButton;
    private JButton refreshButton;
    private JButton expertCancelButton;
    private JButton helpButton;

    private Object lastSource;

    //+=======================================================
    // "Guide layout" GUI Elements

    private boolean guideBuilt;

    private JLayeredPane guidePane;
    private int guideButtonFlags;
    private JPanel guideButtonPanel;
    private HelpPanel currentStep;

    private JButton previousButton;
    private JButton nextButton;
    private JButton finishButton;
    private JButton cancelButton;


    private Thread worker;

    /**
     * Outstanding holds per slot; the dialog counts as busy while their sum is above zero.
     */
    private int[] busyCounts = new int[ 2 ];

    /**
     * These indexes are not final; isValidSlot compares against their current values, and
     * busyCounts holds indexes 0 and 1 only.
     */
    static int primarySlot = 0;
    static int secondarySlot = 1;

    //+=======================================================
    // Runtime state

    private Toolkit toolkit;
    private Cursor defaultCursor;
    private Cursor waitCursor;

    // True if the control is busy
    protected boolean busy;
    // Controls the state of the cancel buttons
    private boolean hasCancel;
    // True if the cancel button is enabled
    private boolean cancelEnabled;
    // Need to apply changes to the model object
    protected boolean pendingUpdate;

    // Enables the "OK" button
    protected boolean okEnabled;

    protected boolean interactive;

    // Set while a commit should end by closing the page
    private boolean pendingCommit;

    // Allows "Finish" before the last step
    private boolean finishAllowed;

    //+=======================================================
    // "Incident management" runtime state
    private int cancelMode;

    //+=======================================================
    // Parent state

    // Parent page
    private BasePanel parentPage;
    // Parent dialog
    private DialogWindow parentDialog;

    // Center dialog relative to its parent.
    private boolean useParent;

    // Flag to save/restore double buffering
    private static boolean printBuffering;

    // Getter for DialogWindow
    public DialogWindow getDialog() {
        return dialog;
    }

    //+=======================================================
    // Object lifecycle management

    /**
     * Constructor
     * @param owner the HelpSession that owns this dialog
     * @param model the model object
     */

    WizardDialog (HelpSession owner, BasePanel model) {
        this.owner = owner;
        this.model = model;

        // Hook the model to this dialog
        this.model.setDialog (this);

        // 59 is 0x3B, bits 1, 2, 8, 0x10 and 0x20, so buildExpertButtons adds OK, Apply, Refresh,
        // Cancel and Help.
        buttonFlags = 59;
        // 464 is 0x1D0, bits 0x10, 0x40, 0x80 and 0x100, so buildGuideButtons adds Previous, Next,
        // Finish and Cancel.
        guideButtonFlags = 464;

        toolkit = Toolkit.getDefaultToolkit();
        defaultCursor = Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR);
        waitCursor = Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR);

        hasCancel = false;
        cancelEnabled = true;

        pendingUpdate = false;
        okEnabled = true;
        interactive = false;

        // With mode 0, canCancel() returns false until setCancelMode picks 2 or 4.
        cancelMode = 0;
    }

    WizardDialog (HelpSession owner, BasePanel pancake,
                  BasePanel parentPanel, boolean useParentCenter)
    {
        this(owner, pancake);

        parentPage = parentPanel;
        useParent = useParentCenter;
    }

    WizardDialog (HelpSession owner, BasePanel pancake,
                  DialogWindow pDialog, boolean useParentCenter)
    {
        this(owner, pancake);

        parentDialog = pDialog;
        useParent = useParentCenter;
    }

    boolean isCompact() {
        return compact;
    }

    //+=======================================================
    // Display

    /**
     * Display the dialog, creating it if necessary.
     */

    void display ()
    {
        // Counters restart on every display, dropping holds left over from an earlier showing.
        resetCounters ();

        // create if necessary
        if (!initialized) {
            // createDialog must come first: showCard needs the dialog and card layouts it builds.
            createDialog ();
            initialized = true;
            attachGuide (model.getGuideNode());
            showCard (model.getViewStyle());
        }

        // make it visible
        dialog.showDialog ();
    }

    // Reapply layout of the dialog
    void refreshDialog () {
        if (dialog != null) {
            dialog.refreshLayout();
        }
    }

    // Set minimum height and width of the dialog
    void fitToMinimumSize ()
    {
        if (dialog == null) {
            return;
        }

        // Each side grows independently: 300x500 with a 400x200 minimum becomes 400x500.
        Dimension current = dialog.getCurrentSize();
        Dimension minimum = dialog.getMinSize();
        if (current.width < minimum.width) {
            current.width = minimum.width;
        }
        if (current.height < minimum.height) {
            current.height = minimum.height;
        }
        dialog.setCurrentSize (current);
    }

    //+=======================================================
    // Configuration methods

    void clearButtonFlag (int flag) {
	// Flags are read only when the buttons are built; changes made afterwards add or remove no
	// buttons.
	buttonFlags &= ~flag;
    }

    void setButtonFlags (int flags) {
	buttonFlags = flags;
    }

    // Set label for the "OK" across expert pages
    void setOkLabel (String label)
    {
        // null restores the default; before the button exists the label is kept for when it is
        // built.
        if (label == null) {
            okLabel = "OK";
        } else {
            okLabel = label;
        }
        if (okButton != null) okButton.setText (okLabel);
    }

    // Set label for the "Apply" across expert pages
    void setApplyLabel (String label)
    {
        if (label == null) {
            applyLabel = "Apply";
        } else {
            applyLabel = label;
        }
        if (applyButton != null) applyButton.setText (applyLabel);
    }

    //+=======================================================
    // Incident control

    void setCancelMode (int r_mode) {
        cancelMode = r_mode;
    }

    // Check if the dialog can be cancelled given
    // restriction conditions
    boolean canCancel () {
	// Mode 4 always allows cancel, mode 2 only while the owner's level is unrestricted; any other
	// mode refuses.
	switch (cancelMode) {
	case 4:
	    return true;
	case 2:
	    return !owner.isLevelRestricted ();
	default:
	    return false;
	}
    }

    //+=======================================================
    // Methods to control behavior and appearance

    void setFinishAllowed (boolean r_allowed) {
        // Before the guide buttons exist the call is dropped, and finishAllowed keeps its old
        // value.
        if (finishButton == null)
            return;

        finishAllowed = r_allowed;
        updateStepState ();
    }

    /**
     * Enter the given page in this dialog.
     */

    void enterPage (BasePanel pListener) {

        // attach the page to this dialog
        pListener.setDialog (this);

        // The page is loaded at the owner's level before navigateTo, which needs a current step
        // and shows a message and returns when access is refused.
        pListener.prepare();
        pListener.load(owner.getLevel());

        // needed for previous/next/finish functions
        navigateTo (pListener);
        // The access check is repeated so a refused page is neither started nor shown.
        if (currentStep.getNode().resolve(pListener) == null) {
            return;
        }

        // The filter is cleared before start, as showGuide does for the model.
        pListener.setFilter ((PageFilter)null);

        pListener.start();
        pListener.revert();

        // get HelpPanel for target
        Component2 pNode = pListener.getTopNode();
        HelpPanel hPanel = (HelpPanel) pNode.getPanel();

        setCurrentStep (hPanel);

        updateButtonStates();

        // Update the dialog window itself
        dialog.refreshLayout();
    }

    /**
     * Return the guide panel for this dialog.
     */

    JLayeredPane getGuidePane () {
        return guidePane;
    }

    // Show information message
    void showInfo(String message) {
        MessageBox.showInfo (dialog, "Info: " +
                              model.getTitle(), message);
    }

    // Show warning message
    void showWarning(String message) {
        MessageBox.showWarning (dialog, "Warning: " +
                              model.getTitle(), message);
    }

    // Show error message
    void showError(String message) {
        MessageBox.showError (dialog, "Error: " +
                              model.getTitle(), message);
    }

    // Prompt for confirmation
    boolean confirm(String message) {
        return MessageBox.confirm (dialog, model.getTitle(), message);
    }

    // Navigate to the given page
    private void navigateTo(BasePanel target) {
        // get target node - check access
        Object tTarget = currentStep.getNode()
            .resolve(target);

        if (tTarget == null) {
            showInfo("Access restrictions prevent access"
                + " to the requested task.");
            return;
        }

        target.attach (guidePane);
    }

    /**
     * Attach the guide panel of a node.
     */

    private void attachGuide (Component2 Node)
    {
        BoxPanel box = Node.getBox();
        if (box != null) {
            box.attachTo (guidePane);
        }
    }

    //+=======================================================
    //+=======================================================
    //+=======================================================
    // GUI construction

    private void createDialog ()
    {
        model.prepare();
        model.load(owner.getLevel());

        String title = model.getTitle();
        DialogWindow parent = null;
        // Centering on a parent is turned off when there is no parent.
        boolean parentCenter = useParent;

        // Create a parented dialog based
        // on how we were created.
        if (parentPage != null) {
            parent = parentPage.getDialogWindow();
        } else if (parentDialog != null) {
            parent = parentDialog;
        } else {
            parentCenter = false;
        }

        dialog = new DialogWindow (owner, title,
                                   parent, parentCenter,
                                   !compact,
                                   !compact,
                                   !compact,
                                   !compact);

        dialog.setCell (ValidatingCell.DEFAULT);

        // Add listeners for activation state
        if (model instanceof Activatable) {
            // The model receives activation events when it implements Activatable; otherwise this
            // dialog does, and its activate and deactivate print or preview.
            dialog.setActivatable ((Activatable)model);
        } else {
            dialog.setActivatable ((Activatable)this);
        }

        dialog.setRefreshable ((Refreshable)this);

        Container container = dialog.getContentContainer();

        container.setLayout (new BorderLayout (0, 1));

        // Card layout container
        JPanel cardContainer = new JPanel (new GridBagLayout());
        cardContainer.setBorder (new SoftBevelBorder(SoftBevelBorder.LOWERED));
        container.add (cardContainer, BorderLayout.CENTER);

        // Constraints for adding to the cardLayout
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.insets = new Insets (2, 2, 2, 2);

        // First comes the CardLayout panel that holds pages
        cardLayout = new CardLayout (0, 0);
        cardPanel = new JPanel (cardLayout);

        // Pages take all spare space while the button row below only stretches sideways; gridy
        // stays RELATIVE, so both stack in column 0.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0f;
        constraints.weighty = 1.0f;

        cardContainer.add (cardPanel, constraints);

        // Next comes the button pane
        buttonCardLayout = new CardLayout (0, 0);
        buttonPanel = new JPanel (buttonCardLayout);

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0;
        constraints.weighty = 0;

        cardContainer.add (buttonPanel, constraints);

        // Build the infoPanel
        buildInfoPanel ();

        // add the infoPanel
        if (!isCompact())
            container.add (infoPanel, BorderLayout.SOUTH);

        // Register as handler
        dialog.setHandler ((Handler)this);
    }

    // Build the information panel
    private void buildInfoPanel ()
    {
        infoPanel = new JPanel (new BorderLayout (0, 0));

        // add the status bar
        JPanel statusPanel = new JPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
        statusPanel.setBorder (new SoftBevelBorder(SoftBevelBorder.LOWERED));
        infoPanel.add (statusPanel, BorderLayout.CENTER);

        // add the status label
        statusLabel = new JLabel (" ");
        // The single-space text keeps the label's row height while no message is shown.
        statusPanel.add (statusLabel);
    }

    //+=======================================================
    //+=======================================================
    // Expert layout implementation

    // Construct expert panel if needed
    private void ensureExpertPage ()
    {
        // The panel is built once, but the model's expert component is re-added on every show.
        if (!expertBuilt) {
            buildExpertPanel ();
            expertBuilt = true;
        }
        refreshExpertPage();
    }

    // Refresh with the current model
    private void refreshExpertPage ()
    {
        expertContainer.removeAll ();
        model.setGuideBox ((BoxPanel)null);
        expertContainer.add (model.getExpertComponent());
    }

    // Construct the expert panel
    private void buildExpertPanel () {
        expertContainer = new JPanel (new BorderLayout());

        // add container to card pane
        cardPanel.add (expertContainer, "Expert");

        // add buttons to buttons card panel
        buildExpertButtons ();
        buttonPanel.add (expertPage, "Expert");
    }

    // Construct the expert page buttons
    private void buildExpertButtons () {
        expertPage = new JPanel (new BorderLayout (2, 2));

        // add warning panel
        warningBar = new JPanel ();
        warningBar.setBackground (Color.yellow);
        expertPage.add (warningBar, BorderLayout.NORTH);

        JLabel warningLabel = new JLabel ("Changes are applied only"
            + " to the current session"
            + " and are not saved.");
        warningLabel.setForeground (Color.black);
        warningBar.add (warningLabel);

        // add flow box for buttons
        JPanel boxPanel = new JPanel (new FlowLayout (FlowLayout.CENTER, 2, 2));
        expertPage.add (boxPanel, BorderLayout.SOUTH);

        okButton = new JButton (okLabel);
        applyButton = new JButton (applyLabel);
        refreshButton = new JButton ("Refresh");
        expertCancelButton = new JButton ("Cancel");
        helpButton = new JButton ("Help");

        // Every button is created even when its bit is clear, so later enable and visibility
        // updates find no null; unflagged buttons are just never added or listened to.
        if ((buttonFlags & 1) > 0) {
            okButton.addActionListener (this);
            boxPanel.add (okButton);
        }

        if ((buttonFlags & 2) > 0) {
            applyButton.addActionListener (this);
            boxPanel.add (applyButton);
        }

        if ((buttonFlags & 8) > 0) {
            refreshButton.addActionListener (this);
            boxPanel.add (refreshButton);
        }

        if ((buttonFlags & 0x10) > 0) {
            expertCancelButton.addActionListener (this);
            boxPanel.add (expertCancelButton);
        }

        if ((buttonFlags & 0x20) > 0) {
            helpButton.addActionListener (this);
            boxPanel.add (helpButton);
        }

        updateExpertVisibility();
    }

    //+=======================================================
    //+=======================================================
    // Guide layout implementation

    // Construct the guide if needed and refresh
    private void showGuide ()
    {
        // Build, filter clearing and model start happen only on the first show; later shows only
        // reattach panels.
        if (!guideBuilt) {
            buildGuidePane ();
            refreshGuide ();

            // null the filter
            model.setFilter ((PageFilter)null);

            model.start();
            guideBuilt = true;
        } else {
            refreshGuide();
        }
    }

    // Add guide panels
    private void refreshGuide ()
    {
        guidePane.removeAll();
        model.attach (guidePane);

        Component2 guideTopNode = model.getTopNode();

        // No top node leaves no current step, which updateStepState accepts.
        if (guideTopNode == null) {
            setCurrentStep ((HelpPanel)null);
        } else {
            setCurrentStep ((HelpPanel) guideTopNode.getPanel());
        }
    }

    // Build the guide panel
    private void buildGuidePane ()
    {
        guidePane = new JLayeredPane ();
        guidePane.setLayout (new InsetLayout ());

        cardPanel.add (guidePane, "Guide");

        buildGuideButtons ();
        buttonPanel.add (guideButtonPanel, "Guide");
    }

    // Build the guide buttons
    private void buildGuideButtons () {
        guideButtonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT, 2, 2));

        previousButton = new JButton ("< Previous");
        nextButton = new JButton ("Next >");
        finishButton = new JButton ("Finish");
        cancelButton = new JButton ("Cancel");

        if ((guideButtonFlags & 0x40) > 0) {
            previousButton.addActionListener (this);
            guideButtonPanel.add (previousButton);
        }

        if ((guideButtonFlags & 0x80) > 0) {
            nextButton.addActionListener (this);
            guideButtonPanel.add (nextButton);
        }

        if ((guideButtonFlags & 0x100) > 0) {
            finishButton.addActionListener (this);
            guideButtonPanel.add (finishButton);
        }

        if ((guideButtonFlags & 0x10) > 0) {
            cancelButton.addActionListener (this);
            guideButtonPanel.add (cancelButton);
        }

        updateGuideVisibility();
    }

    //+=======================================================
    //+=======================================================
    // Button state management

    protected void setBusy (boolean r_b, boolean r_hasCancel) {
	busy = r_b;
	hasCancel = r_hasCancel;

	updateButtonStates ();
    }

    protected void updateButtonStates () {
        if (expertBuilt) {
            updateExpertButtons();
        }

        if (guideBuilt) {
            updateGuideButtons();
        }
    }

    protected void updateExpertButtons () {
        // With hasCancel, Cancel follows the busy state and cancelEnabled mirrors it; isHandled
        // reads cancelEnabled to allow closing. Without hasCancel both keep their last state.
        if (busy) {
	    okButton.setEnabled (false);
	    applyButton.setEnabled (false);
	    refreshButton.setEnabled (false);
	    if (hasCancel) {
		expertCancelButton.setEnabled (false);
		cancelEnabled = false;
	    }
	} else {
	    okButton.setEnabled (okEnabled);

            applyButton.setEnabled (isModified() || hasChanges());

	    // Refresh is enabled when the model allows it but not disabled otherwise here, so it keeps
	    // its last state.
	    if (model.canRefresh()) {
		refreshButton.setEnabled (true);
	    }
	    if (hasCancel) {
		expertCancelButton.setEnabled (true);
		cancelEnabled = true;
	    }
	}
    }

    protected void updateGuideButtons () {
        if (busy) {
	    finishButton.setEnabled (false);
	    if (hasCancel) {
		cancelButton.setEnabled (false);
		cancelEnabled = false;
	    }
	} else {

            // Disable the "Finish" button on pages other
            // than the final one unless finishing is allowed.
            finishButton.setEnabled ((currentStep != null && currentStep.isTop()) ?
                                     finishAllowed : true);

	    if (hasCancel) {
		cancelButton.setEnabled (true);
		cancelEnabled = true;
	    }
        }
    }

    void updateButtonVisibility ()
    {
        if (expertBuilt) {
            updateExpertVisibility();
        }

        if (guideBuilt) {
            updateGuideVisibility();
        }
    }

    // Update button visibility for Expert page
    private void updateExpertVisibility () {
        // Apply shows when the model is cancellable or the cancel mode allows it; the warning bar
        // depends only on the cancel mode.
        boolean canCancel = model.isCancellable();

	boolean canHelp = model.hasHelp();

	// Offer OK unconditionally
        okButton.setVisible (true);

	// Offer Apply if Cancel is possible or restricted
	applyButton.setVisible (canCancel || canCancel());

	// Offer Refresh if the page has help or cancel
	refreshButton.setVisible (canHelp || canCancel);

	// Offer Cancel when the page permits it
	expertCancelButton.setVisible (canCancel);

	// Offer help if the page has help or cancel
	helpButton.setVisible (canHelp || canCancel);

	// Offer the warning when the page is restricted
	warningBar.setVisible (canCancel ());
    }

    private void updateGuideVisibility () {
        boolean canCancel = model.isCancellable();
        model.hasHelp();

	finishButton.setVisible (true);
	cancelButton.setVisible (canCancel);
    }

    //+=======================================================
    // Guide state maintenance

    void updateStepState ()
    {
        if (currentStep == null) {
            return;
        }
        // Steps share the layered pane, and the one at the front is the one seen.
        guidePane.moveToFront (currentStep);
        currentStep.revalidate();

        // maintain previous state
        previousButton.setEnabled (currentStep.getNode().hasPrevious());

        // maintain top state
        boolean isTop = currentStep.isTop();
        nextButton.setEnabled (isTop);
        // On a top step Finish follows finishAllowed; on any other step it is enabled. Next is
        // enabled only on a top step.
        finishButton.setEnabled (isTop ? finishAllowed : true);
    }

    // Set the current step in the guide
    private void setCurrentStep (HelpPanel pStep)
    {
        // The current step and buttons change first, then the old node leaves and the new one
        // enters; passing the current step again makes it leave and re-enter.
        HelpPanel oldStep = currentStep;
        currentStep = pStep;

        updateStepState();

        // leave the old node
        if (oldStep != null) {
            Component2 oNode = oldStep.getNode();
            if (oNode != null) {
                oNode.leave();
            }
        }

        // enter the new node
        if (pStep != null) {
            Component2 nNode = pStep.getNode();
            if (nNode != null) {
                nNode.enter();
            }
        }
    }

    //+=======================================================
    // State maintenance support

    // maintain the apply button in the expert panel
    void updateApplyButton () {
	if (!expertBuilt)
	    return;

        if (busy) {
	    applyButton.setEnabled (false);
        } else {
            applyButton.setEnabled (isModified() || hasChanges());
        }
    }

    //+=======================================================
    // Asynchronous task management

    private boolean hasBusy () {
	return busyCounts[ primarySlot ] + busyCounts[ secondarySlot ] > 0;
    }

    private boolean isValidSlot (int index) {
	return index == primarySlot || index == secondarySlot;
    }

    /**
     * Primary may be taken unless Secondary is held; Secondary only when neither slot is held, so
     * a Secondary holder runs alone. Unknown indexes are refused.
     */
    private boolean canAcquire (int index) {
	if (!isValidSlot (index)) {
	    return false;
	}
	boolean canAcquire = true;
	if (index == primarySlot) {
	    if (busyCounts[ secondarySlot ] > 0) {
		canAcquire = false;
	    }
	} else {
	    if (hasBusy ()) {
		canAcquire = false;
	    }
	}
	return canAcquire;
    }

    private void acquire (int index) {
	if (!isValidSlot (index)) {
	    return;
	}
	busyCounts[ index ]++;
    }

    private void release (int index) {
	if (!isValidSlot (index)) {
	    return;
	}
	// Extra releases stop at zero instead of going negative.
	if (busyCounts[ index ] > 0) {
	    busyCounts[ index ]--;
	} else {
	    busyCounts[ index ] = 0;
	}
    }

    private void resetCounters () {
	busyCounts[ primarySlot ] = 0;
	busyCounts[ secondarySlot ] = 0;
    }

    /**
     * Unlike requestLock, this acquires without asking canAcquire. While any hold remains,
     * everything but the button and status panels is blocked; setDialogEnabled(true) turns the
     * busy state on.
     */
    protected synchronized void updateRunning (boolean r_rq, boolean r_rb, int r_index) {
	if (r_rq) {
	    acquire (r_index);
	} else {
	    release (r_index);
	}
	if (hasBusy ()) {
	    setBusy (true, r_rb);
	    dialog.blockExcept (Arrays.asList (new Component[] { buttonPanel, infoPanel }));
            setDialogEnabled (true);
        } else {
	    setBusy (false, r_rb);
	    dialog.unblock ();
	    setDialogEnabled (false);
        }
    }

    void setDialogEnabled (boolean enableIt) {
        dialog.setBusyState (enableIt);
    }

    /**
     * Releasing clears the busy state even if the other slot still holds a count; a refused
     * acquire changes nothing and reports nothing.
     */
    synchronized void requestLock (boolean lockDown, int index) {
	if (!lockDown) {
	    release (index);
            setDialogEnabled (false);
	    setBusy (false, hasCancel);
	} else {
	    // acquire if possible
	    if (canAcquire (index)) {
		acquire (index);
                setDialogEnabled (true);
		setBusy (true, hasCancel);
	    }
        }
    }

    protected void setComponentEnabled (Component component, boolean r_rq) {
        dialog.setComponentEnabled (component, r_rq);
    }

    //+=======================================================
    //+=======================================================
    //+=======================================================
    // Dialog specific behavior

    protected void discardChanges() {
        model.revert();
    }

    Thread getWorker() {
        return worker;
    }

    void setWorker(Thread pWorker) {
        worker = pWorker;
    }

    protected boolean canApply() {
        return true;
    }

    protected boolean canAbandon() {
        return true;
    }

    // Determine if model is modified
    private boolean isModified() {
        return model.isModified();
    }

    // Determine if model has uncommitted changes
    private boolean hasChanges() {
        return model.hasChanges();
    }

    /**
     * Method to set the different types of action messages.
     */

    void setStatusMessage(int r_state, String r_msg) {
        // -1 shows an error and 1 an original value; any other state blanks the label and ignores
        // r_msg.
        String message = "    ";

        if (r_state == -1) {
            message = "ERROR: " + r_msg;
        } else if (r_state == 1) {
            message = "Original value: " + r_msg;
        }
        statusLabel.setText (message);
    }

    //+=======================================================
    // Commit/cancel processing

    // Start the commit operation
    private void startCommit ()
    {
        // The Secondary hold taken here is given back in completeCommit.
        updateRunning (true, false, secondarySlot);

        model.commit (new CommitCallback(this));
    }

    // progress = True if commit was ok
    private void completeCommit (boolean progress) {
        // The Secondary hold is kept after a successful closing commit and released only when the
        // commit failed or was not meant to close; pendingCommit is cleared either way.
        if (progress) {
	    if (pendingCommit) {
                commitPage ();
	    } else if (pendingUpdate) {
                pendingUpdate = false;
                model.revert();
            }
	}

        if (!progress || !pendingCommit) {
	    updateRunning (false, false, secondarySlot);
	}
	pendingCommit = false;
    }

    // Ultimate result of commit/cancel processing
    private void commitPage () {
        model.finish ();
        model.completePending ();

        // A veto leaves the window open, but the model has already been finished.
        try {
            dialog.close ();
        } catch (PropertyVetoException veto) {
        }
    }

    //+=======================================================
    //+=======================================================
    // Handler interface

    public void help() {
        // Help and the Help button show the model's help page; the Refresh button discards changes
        // instead.
        refresh ();
    }

    //+=======================================================
    //+=======================================================

    // Event handling
    public void actionPerformed(ActionEvent event) {

        Object source = event.getSource();
	lastSource = source;

        // OK and Finish share onFinish, and both Cancel buttons share onCancel.
        if (source == okButton) {
            onFinish ();

        } else if (source == applyButton) {
            tryCommit ();

        } else if (source == refreshButton) {
            onRefresh ();

	} else if (source == expertCancelButton) {
	    onCancel ();

	} else if (source == helpButton) {
	    refresh ();

        } else if (source == cancelButton) {
            onCancel ();

        } else if (source == previousButton) {
            goPrevious ();

        } else if (source == nextButton) {
            goNext ();

        } else if (source == finishButton) {
            onFinish ();
        }
    }

    private void showCard (Object cardName)
    {
        // cardName must not be null. Other names still reach the card layouts, which ignore names
        // they do not hold.
        if (cardName.equals("Expert")) {
            // establish expert page before showing
            ensureExpertPage ();
        } else if (cardName.equals("Guide")) {
            // establish guide panel before showing
            showGuide ();
        }

        cardLayout.show (cardPanel, cardName.toString());
        buttonCardLayout.show (buttonPanel, cardName.toString());

        // update button states
        updateButtonStates ();

        dialog.refreshLayout ();
    }

    // Local methods to process button clicks.
    private void onFinish ()
    {
        // With nothing modified or pending, Finish closes at once without committing.
        if (isModified() || hasChanges()) {
            pendingCommit = true;
            tryCommit();
        } else {
            commitPage ();
        }
    }

    private void tryCommit ()
    {
        // A refused apply drops pendingCommit so that a later Apply does not close the page.
        if (!canApply ()) {
            pendingCommit = false;
            return;
        }
	startCommit ();
    }

    private void onRefresh ()
    {
	// canAbandon returns true here, so this guard only takes effect when it is overridden.
	if (isModified () && !canAbandon ()) {
	    return;
	}
	discardChanges ();
    }

    void onCancel ()
    {
	if (isModified () && !canAbandon ()) {
	    return;
	}
        commitPage ();
    }

    public void refresh ()
    {
        owner.getNavigator().showHelp (model.getHelpId());
    }

    /**
     * Go directly to a step in the guide.  Search backward
     * from the current step.
     * @param pTarget the instance target
     */

    boolean goToPage (Component2 pTarget) {
        // A current step must be set.
        Component2 current = currentStep.getNode();

        if (current == pTarget) {
            return true;
        }

        Component2 search = current;

        // Prove a path backward to the target
        boolean found = false;
        // The target is proven reachable before anything is attached, so a miss leaves the guide
        // unchanged.
        while (search.hasPrevious()) {
            search = search.previous();
            if (search == pTarget) {
                found = true;
                break;
            }
        }

        if (!found) {
            return false;
        }

        // Attach panes backward to target
        search = current;
        // Every earlier node with its own step model is attached on the way back, the target
        // included.
        while (search != pTarget) {
            search = search.previous();
            if (search.getStepModel() != null) {
                attachGuide (search);
            }
        }

        HelpPanel step = (HelpPanel) search.getPanel();
        setCurrentStep (step);
        return true;
    }

    private void goPrevious()
    {
        // The sibling's node is attached only when it has its own step model.
        HelpPanel current = currentStep.getSiblingPanel();
        Component2 Node = current.getNode();

        // Attach it if necessary
        if (Node.getStepModel() == null) {
            setCurrentStep (current);
        } else {
            // attach pane
            attachGuide (Node);
            setCurrentStep (current);
        }
    }

    /**
     * Go directly to a sequential step in the guide.  Search forward
     * from the current step.
     * @param pTarget the instance target
     */

    boolean moveForwardTo (Component2 pTarget) {
        Component2 current = currentStep.getNode();

        if (current == pTarget) {
            return true;
        }

        Component2 search = current;

        // Must be matched at the same level

        boolean found = false;

        // The scan stops at the first node with its own step model, even when that node is the
        // target, so only targets before it can be reached.
        while (search.hasNext()) {
            // Stop at a step that has its own model
            if ((search = search.next()).getStepModel() != null) {
                break;
            }
            if (search == pTarget) {
                found = true;
                break;
            }
        }

        if (!found) {
            return false;
        }

        HelpPanel step = (HelpPanel) search.getPanel();
        setCurrentStep (step);
        return true;
    }

    private void goNext ()
    {
        // validate the current step before moving on
        Component2 current = currentStep.getNode();
        // An invalid step beeps and stays where it is.
        current.checkValid();
        if (current.hasError()) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        // move forward
        HelpPanel parent = currentStep.getParentPanel();
        Component2 parentNode = parent.getNode();
        BasePanel pAsyncWizard = parentNode.getStepModel();

        // A parent without a step model is entered directly. An unchanged model is attached first.
        // A changed model is committed, holding the Secondary slot, and the move completes in
        // attachAndEnter through DeferredUpdateTask.
        if (pAsyncWizard == null) {
            setCurrentStep (parent);
        } else if (pAsyncWizard.isModified()
                   || pAsyncWizard.hasChanges())
        {
            // Commit the pending values first and attach
            // the next step from the callback.
            updateRunning (true, false, secondarySlot);

            DeferredUpdateTask listener = new DeferredUpdateTask(this, parentNode, pAsyncWizard);

            pAsyncWizard.commit (listener);
        } else {
            attachGuide (parentNode);
            setCurrentStep (parent);
        }
    }

    // Attach the target node and enter it
    private void attachAndEnter (boolean success, Component2 Node, BasePanel model)
    {
        // A failed commit leaves the current step in place.
        if (success) {
            attachGuide (Node);
            HelpPanel panel = (HelpPanel) Node.getPanel();
            setCurrentStep (panel);
        }
    }

    public void onShow(DialogWindow window) {
        discardChanges ();
    }

    /**
     * Closing is allowed only while cancel is enabled and the model may be abandoned; the model is
     * then finished.
     */
    public boolean isHandled(DialogWindow window) {
	// Only close if it's an allowed cancel
	if (cancelEnabled) {
	    if (isModified () && !canAbandon ()) {
                return false;
	    } else {

                model.finish ();

                model.completePending ();
                return true;
            }
        }
        return false;
    }

    public void onPress(DialogWindow window) {
        // The model is null afterwards, so methods that read it must not run after this.
        if (window == dialog) {
            // detach from the model
            model.setDialog ((WizardDialog)null);

            // remove model
            model = null;
        }
    }

    public void onRelease(DialogWindow window) {
        // Only growth is applied, so a window already at or above the minimum is not resized.
        Dimension minimumSize = window.getMinSize();
        Dimension currentSize = window.getCurrentSize();
        boolean changed = false;

        // Only set actual changes
        if (currentSize.width < minimumSize.width) {
            currentSize.width = minimumSize.width;
            changed = true;
        }

        if (currentSize.height < minimumSize.height) {
            currentSize.height = minimumSize.height;
            changed = true;
        }

	if (changed) {
            window.setCurrentSize (currentSize);
        }
    }

    public void onDrag(DialogWindow window) {
    }

    public void onAdd(DialogWindow window) {
    }

    public void onIdle(DialogWindow window) {
    }

    public void deactivate() {
        // Without a printer nothing happens.
        PrintJob pj = owner.getPrinter();
        if (pj == null)
            return;

        pj.setPrintable(this);
        pj.preview ();
    }

    public void activate() {
        PrintJob pj = owner.getPrinter();
        if (pj == null)
            return;

        pj.setPrintable(this);
        pj.print();
    }

    // Get the component to print
    public JComponent getPrintComponent()
    {
        return dialog.content;
    }

    public Rectangle2D getPrintBounds() {
        Dimension dim = dialog.getCurrentSize();
        double width = dim.getWidth();
        double height = dim.getHeight();
        // Bounds start at the origin: a 640x480 dialog gives (0, 0, 640, 480).
        return new Rectangle2D.Double (0, 0, width, height);
    }

    // Set RepaintManager buffering mode for printing
    public void setPrintMode (boolean mode)
    {
        log.log ("WDWizarDialog.setPrintMode(" + mode + "):");
        if (mode) {
            try {
                // The saved setting is static and shared by all dialogs; turning print mode on
                // twice before restoring loses the first saved value.
                printBuffering =
                    RepaintManager.currentManager (dialog.content).isDoubleBufferingEnabled();

                RepaintManager.currentManager (dialog.content).setDoubleBufferingEnabled (false);
            } catch (NullPointerException iex) {
                // The exception is logged and the buffering mode is not changed further.
                log.log ("WDWizarDialog.setPrintMode(1): " + iex + " caught");
                return;
            }
        } else {
            try {
                RepaintManager.currentManager (dialog.content).setDoubleBufferingEnabled (printBuffering);
            } catch (NullPointerException iex) {
                log.log ("WDWizarDialog.setPrintMode(2): " + iex + " caught");
                return;
            }
        }
    }

    /**
     * Real ending for the commit callback
     */

    static void completeCommitOf (WizardDialog listener,
                                  boolean status)
    {
        // Static entry points let the callbacks reach the private completion methods.
        listener.completeCommit (status);
    }
    
    /**
     * Real ending for the deferred forward commit callback
     */

    static void attachAndEnterOf (WizardDialog listener,
                                        boolean success,
                                        Component2 Node,
                                        BasePanel data)
    {
        listener.attachAndEnter(success, Node, data);
    }


}// class WizardDialog
