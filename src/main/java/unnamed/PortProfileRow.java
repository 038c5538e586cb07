/*
 * A three-cell editable row showing a profile label, a choice of the owner's port profiles preset
 * to the label's detail, and a value text built from the label's code and kind.
 */
package unnamed;

class PortProfileRow extends EditableRow {

  private final int labelColumn;
  private final int comboColumn;
  private final int valueColumn;

  private ChoiceField profileCombo;
  private String profileName;
  private final LreProfileWindow owner;

  PortProfileRow(LreProfileWindow _owner, CodedLabel label, UnusedStub unused) {
    // The third argument is not read; construction delegates to the private constructor.
    this(_owner, label);
  }

  private PortProfileRow(LreProfileWindow _owner, CodedLabel label) {
    super(new EditorWidget[] { new LabelField(label.getLabel()), new ChoiceField(), new LabelField("") });

    owner = _owner;
    labelColumn = 0;
    comboColumn = 1;
    valueColumn = 2;

    profileName = label.getLabel();
    profileCombo = (ChoiceField)getCell(comboColumn);
    profileCombo.setItems(LreProfileWindow.getPortProfiles(_owner));
    profileCombo.setValue(label.getDetail());

    // Code alone for kind "Port Profile" or code "None"; otherwise code then kind in parentheses,
    // so code A of kind B shows "A(B)".
    if ( (label.getKind().equals("Port Profile")) || (label.getCode().equals("None")) ) {
      ((LabelField)getCell(valueColumn)).setText(label.getCode());
    } else {
      ((LabelField)getCell(valueColumn)).setText(label.getCode()+"("+label.getKind()+")");
    }
  }

  public String getProfileName() { return profileName; }
  public String getSelectedProfile() { return (String)profileCombo.getValue(); }
  public boolean hasSelection() { return profileCombo.hasSelection(); }

}
