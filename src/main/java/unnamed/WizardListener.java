package unnamed;

/**
 * Page running a guide (wizard): told when a step or a step's element changes and asked to
 * check a step before the guide goes on (set on boxes and selectors with setListener).
 */
public interface WizardListener
{
	void onPageChanged(Component2 c);

	void validatePage(Component2 c);
}
