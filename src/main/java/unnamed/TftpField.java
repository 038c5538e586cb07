package unnamed;

import java.awt.GridLayout;

import javax.swing.JComponent;

/**
 * Where a configuration file is copied to or from on a TFTP server: the
 * server's IP address and the file name (empty or disabled = one file per
 * switch, named by the page after the switch). The cluster's VLAN database
 * goes to the same server, named after the configuration file ("-vlan").
 */
public class TftpField extends InputField
{
	private final IpAddressField serverField = new IpAddressField("TFTP Server:");
	private final EditableTextField fileField = new EditableTextField("File Name:", 20);
	private boolean required = true;

	public TftpField(HelpSession session)
	{
		super(null);
		setLayout(new GridLayout(0, 1, 0, 2));
		fileField.setInvalidChars(" ?");
		// label above the input: the field sits in a narrow column of the page
		serverField.setLayout(new GridLayout(0, 1));
		fileField.setLayout(new GridLayout(0, 1));
		add(serverField);
		add(fileField);
	}

	protected JComponent getInput()
	{
		return serverField.getInput();
	}

	/** The file name can be given (one switch) or not (all switches: a file per switch). */
	public void setFileNameEnabled(boolean enabled)
	{
		fileField.setEnabled(enabled && isEnabled());
	}

	/** The server address must be given (the copy goes to/from the server). */
	public void setRequired(boolean required)
	{
		this.required = required;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		serverField.setEnabled(enabled);
		fileField.setEnabled(enabled);
	}

	public void setEditable(boolean editable)
	{
		serverField.setEditable(editable);
		fileField.setEditable(editable);
	}

	/** server/file of the configuration ("server/" when no file name is given). */
	public String getConfigLocation()
	{
		return serverField.getText() + "/" + fileName("");
	}

	/** server/file of the VLAN database ("server/" when no file name is given). */
	public String getVlanLocation()
	{
		return serverField.getText() + "/" + fileName("-vlan");
	}

	public String getServerAddress() { return getConfigLocation(); }
	public String getVlanServerAddress() { return getVlanLocation(); }

	private String fileName(String suffix)
	{
		String name = fileField.getText();
		return fileField.isEnabled() && name.length() > 0 ? name + suffix : "";
	}

	/** A missing or malformed server address stops the copy. */
	protected boolean checkInput()
	{
		if (!required || !isEnabled())
			return true;
		String problem = serverField.getText().length() == 0 ? "Please enter the TFTP server address."
				: IpAddressField.isAddress(serverField.getText()) ? null : "Invalid IP address format.";
		setError(problem != null, problem);
		return problem == null;
	}

	public boolean isModified()
	{
		return false;
	}

	protected void commit()
	{
	}
}
