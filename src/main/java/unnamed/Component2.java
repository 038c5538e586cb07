package unnamed;

import javax.swing.JComponent;

/**
 * Node type of the page framework: every page ({@link BasePanel}), box ({@link BoxPanel}),
 * tab set ({@link Section}) and widget (fields, buttons, tables) is a Component2. Pages get
 * their elements back in the hooks (onAction(Component2), applyChanges(Component2) ...) and
 * tell them apart with ==.
 * <p>
 * The framework drives an element through: {@link #loadElement()} when the page reads its values
 * from the switch, {@link #checkValid()}/{@link #hasError()} before anything is sent,
 * {@link #saveElement()} when the page sends its changes, {@link #enter()}/{@link #leave()} when
 * it is shown/hidden. In the guide (wizard) layout of {@link WizardDialog} an element is also a
 * step node (previous/next, its help panel and page model); plain elements are single steps.
 */
public interface Component2
{
	/** The Swing view of the element (for a guide step: its {@link HelpPanel}). */
	default JComponent getPanel()
	{
		return this instanceof JComponent ? (JComponent) this : null;
	}

	default boolean isEnabled()
	{
		JComponent panel = getPanel();
		return panel == null || panel.isEnabled();
	}

	/** Title of the element (page title, box title, step title). */
	default String getTitle()
	{
		return "";
	}

	/** Registers a listener whose loadValues/saveValues the element calls when the page loads/saves it. */
	default void addTableListener(TableListener listener)
	{
		throw new UnsupportedOperationException(getClass().getName() + ".addTableListener");
	}

	/** Reads the element's values (calls its TableListeners' loadValues). */
	default void loadElement() throws Exception
	{
	}

	/** Sends the element's changes (calls its TableListeners' saveValues); false = stop. */
	default boolean saveElement() throws Exception
	{
		return true;
	}

	/** True if the user changed the element's value since it was loaded. */
	default boolean isModified()
	{
		return false;
	}

	/** Checks the element's input; the result is kept for {@link #hasError()}. */
	default void checkValid()
	{
	}

	default boolean hasError()
	{
		return false;
	}

	/** The message of the element's error (shown by the page when it refuses to send). */
	default String getErrorMessage()
	{
		return null;
	}

	/** Called when the element (step) is shown. */
	default void enter()
	{
	}

	/** Called when the element (step) is left. */
	default void leave()
	{
	}

	// ------------------------------------------------------------------
	// guide (wizard) step navigation. previous()/next() walk to the step before/after this
	// one; getNext() is the step the "< Previous" button goes back to and getPrevious() the
	// step "Next >" goes on to (HelpPanel: getSiblingPanel/getParentPanel).

	/** The page that owns this step, if the step has its own page to commit first. */
	default BasePanel getStepModel()
	{
		return null;
	}

	/** The box shown for this step. */
	default BoxPanel getBox()
	{
		return this instanceof BoxPanel ? (BoxPanel) this : null;
	}

	/** The step after this one (where "Next >" goes). */
	default Component2 getPrevious()
	{
		return null;
	}

	/** The step before this one (where "< Previous" goes). */
	default Component2 getNext()
	{
		return null;
	}

	default boolean hasPrevious()
	{
		return getNext() != null;
	}

	default boolean hasNext()
	{
		return getPrevious() != null;
	}

	default Component2 previous()
	{
		return getNext();
	}

	default Component2 next()
	{
		return getPrevious();
	}

	/** True while there is a step after this one ("Next >" enabled, "Finish" only if allowed). */
	default boolean isRoot()
	{
		return getPrevious() != null;
	}

	default boolean hasChildNodes()
	{
		return false;
	}

	/** Step reached for a page, null if access restrictions forbid it. */
	default Object resolve(BasePanel target)
	{
		return target;
	}

	/** Where the guide shows the step's description: 0 = choose, 1 = beside, 2 = above. */
	default byte getDisplayMode()
	{
		return 0;
	}

	/** The configuration page the element belongs to. */
	default Object getConfigPanel()
	{
		return null;
	}
}
