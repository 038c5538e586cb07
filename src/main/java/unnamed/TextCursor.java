package unnamed;

/**
 * A simple class which holds a StringBuffer, a position in it
 * and the form entry text at that position.
 */
class TextCursor
{
	/** A StringBuffer that is being navigated. */
	private StringBuffer buffer;
	
	/** The cursor mark for the StringBuffer. */
	private int position;

	/** A form entry sub string that represents the current cursor mark. */
	private String text;

	/**
	 * Construct a TextCursor.
	 *
	 * @param buffer The StringBuffer that contains the text of all of the form entries.
	 * @param position The position in the buffer.
	 * @param text The form entry sub string that is being represented. This is the
	 * 				text that is being returned by getText(TextCursor).
	 */
	private TextCursor(StringBuffer buffer, int position, String text)
	{
		// Fields are set only here. The buffer is held by reference, so changes made through
		// getBuffer reach every holder.
		this.buffer = buffer;
		this.position = position;
		this.text = text;
	}

	/**
	 * @return The form entry sub string that is represented by this object.
	 * The only way that the text is changed is if it is passed in as part of the
	 * constructor.
	 */
	static String getText(TextCursor tc)
	{
		// Access goes through static methods that take the cursor as argument.
		return tc.text;
	}

	/**
	 * @return The StringBuffer that is being navigated through.
	 */
	static StringBuffer getBuffer(TextCursor tc)
	{
		return tc.buffer;
	}

	/**
	 * @return The position represented by this TextCursor.
	 */
	static int getPosition(TextCursor tc)
	{
		return tc.position;
	}
}
