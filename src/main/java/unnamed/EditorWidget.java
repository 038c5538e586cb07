package unnamed;

import java.awt.Component;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/**
 * A widget that can be a cell of a table row ({@link EditableRow}): labels,
 * check boxes, choices, text fields. It holds a value (and the value as
 * loaded) and knows the row it belongs to (its controller).
 */
public interface EditorWidget extends Component2 {

    /** Row (or other owner) of each widget placed in a row. */
    Map CONTROLLERS = Collections.synchronizedMap(new WeakHashMap());

    Object getValue();

    void setValue(Object value);

    /** The value as loaded (before the user changed it). */
    Object getOriginalValue();

    void setEnabled(boolean enabled);

    /** True if the value differs from the value as loaded. */
    boolean isModified();

    /** Result of sending the value: ok = the value is now the loaded value; else the message is shown. */
    void setStatus(boolean ok, String message);

    /** Shows (or clears) an error of the value with its message. */
    void setError(boolean error, String message);

    /** Marks the cell edited with this widget as in error (or not). */
    default void setFeedback(boolean error, String message) {
        setError(error, message);
    }

    default void apply(boolean ok, String message) {
        setStatus(ok, message);
    }

    default void setText(String text) {
        setValue(text);
    }

    default void setEditorText(String text) {
        setText(text);
    }

    default boolean isEditable() {
        return isEnabled();
    }

    default boolean isDisabled() {
        return !isEnabled();
    }

    /** True if the widget holds a value (a checked box, a non-empty text). */
    default boolean isSet() {
        Object value = getValue();
        if (value instanceof Boolean) return ((Boolean)value).booleanValue();
        return value != null && value.toString().length() > 0;
    }

    /** True if the value equals the criterion (compared as text). */
    default boolean matches(Object criterion) {
        return criterion != null && String.valueOf(getValue()).equals(criterion.toString());
    }

    /** The row the widget is a cell of. */
    default Object getController() {
        return CONTROLLERS.get(this);
    }

    default void setController(Object controller) {
        CONTROLLERS.put(this, controller);
    }

    default CellModel getCellModel() {
        Object controller = getController();
        return controller instanceof CellModel ? (CellModel)controller : null;
    }

    /** The Swing component that edits the value in a table cell. */
    default Component getEditorComponent(Component reuse, EditorListener actionListener, EditorListener focusListener) {
        return getPanel();
    }

    /** Reads the value edited in the component. */
    default Object readValue(JComponent editor) {
        return getValue();
    }
}
