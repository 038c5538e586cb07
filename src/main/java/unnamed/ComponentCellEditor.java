/*
 * Supplies table cell editor components for values that are EditorWidget instances, and hands the
 * edited value back when editing stops. With a template widget, one component is reused and loaded
 * with each value. Without one, a component is cached per widget class and each value fills it.
 * Any cell validator runs before a component is returned.
 */
package unnamed;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

/** Cell editor for a Cell */
public class ComponentCellEditor extends AbstractCellEditor 
{
	/**
	 * Components keyed by widget class, so widgets of one class share and refill a single
	 * component.
	 */
	private Map editors=null;
	private EditorWidget editorTemplate=null;
	private Component editorComponent=null;
	private EditorWidget currentEditor;
	private EditorWidget editedValue;
	private JLabel blankLabel=null;

	private EditorListener editorListener=null;
			
	public ComponentCellEditor() { 
		editors=new Hashtable();
		editorListener=new EditorListener(this);
	}

	public ComponentCellEditor(EditorWidget editor) {
		this();
	
		//Widget and cached component.
		this.editorTemplate=editor; 					 
		// Builds the template's component once; later calls pass it back in to be refilled rather
		// than rebuilt.
		editorComponent=editor.getEditorComponent(null,editorListener, editorListener); 

		this.currentEditor=editor;
	    editors.put(editor.getClass(), editorComponent);
 		
	}

	/** Table cell editor override */	
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		// A non-null value that is not an EditorWidget throws ClassCastException here.
		this.editedValue=(EditorWidget) value;
		
		//Check for a cell if it has a validator, validate it.
		if (editedValue!=null) {
			CellModel cell=editedValue.getCellModel();
			if (cell!=null) {
				CellValidator validator=cell.getValidator();
				if (validator!=null) {
					validator.validate(editedValue);
				}	
			}
		}
		
		Component ret=null;

		// No value passed in.
		if (editedValue==null) {
			// Null values get one shared opaque empty label, created on first use.
			if (blankLabel==null) {
				blankLabel=new JLabel();
				blankLabel.setOpaque(true);
			}
			ret=blankLabel;
		} else if (editorComponent!=null) {  //same as template
			editorTemplate.setValue(editedValue.getValue());
			editorComponent=editorTemplate.getEditorComponent(editorComponent, editorListener, editorListener); 
			// The component stays enabled only when both the template and the edited value are
			// editable.
			editorComponent.setEnabled(editorTemplate.isEditable());
			if (editorComponent.isEnabled()) {
				editorComponent.setEnabled(editedValue.isEditable());
			}

			ret=editorComponent; 
		} else { //figure out the next editor from the value
			EditorWidget edWid=editedValue; 

			currentEditor=edWid;
			Component c=(Component) editors.get(edWid.getClass()); 

			if (c==null) {
				ret=edWid.getEditorComponent(null, editorListener, editorListener);
				editors.put(edWid.getClass(),ret);
			} else {
				ret=edWid.getEditorComponent(c, editorListener, editorListener); 
			}

			ret.setEnabled(editedValue.isEditable());
			
		}  
		return ret;
    }
    
    
    public boolean stopCellEditing() {
    	// Reads from the component cached under the current editor's class; with no current editor
    	// the value is null.
    	Object currentValue=currentEditor==null ? null : currentEditor.readValue((JComponent) editors.get(currentEditor.getClass()));
    	
    	Object[] listeners = super.listenerList.getListenerList();
    	
    	// Validation and feedback run only with a template and at least one registered listener.
    	if (editorTemplate!=null && listeners.length!=0) {
 		
	   		editorTemplate.setValue(currentValue); 
 	
 			// Subsequent method calls should see the validation state
   			editorTemplate.checkValid();
   		
   			if (editorTemplate.hasError()) {
   		
   				// An error marks feedback on the edited widget with an empty message.
   				if (editedValue!=null) editedValue.setFeedback(true, "");
      								
 				// Hide user feedback.
 				editorTemplate.setFeedback(false, null);

   			} else {
   		
				if (editedValue!=null) editedValue.setFeedback(false, null);

				// Hide user feedback
				editorTemplate.setFeedback(false, null);
			}
   		}
   		
       
        setUntrustedValue(currentValue);
        fireEditingStopped();
        return true;
    }

	    
} // end class
