package unnamed;

/**
 * Upgrades one device on its own thread. The status goes into results at the index given by the
 * thread name, so the name must be a decimal index within results.
 */
public class SoftwareUpgradeThread extends Thread
{
    /** fileTransfer */
    CiscoSwitchCommands fileTransfer;

    /** parentPanel */
    BasePanel parentPanel;

    /** device */
    Device device;

    /** deviceAddress */
    String deviceAddress;

    /** reply */
    String reply;

    /** tftpServer */
    String tftpServer;

    /** newImageName */
    String newImageName;

    /** currentImageName */
    String currentImageName;

    /** imageFile */
    String imageFile;

    /** flashRequired */
    int flashRequired;

    /** deviceMemoryMb */
    int deviceMemoryMb;

    /** freeSpaceRequired */
    int freeSpaceRequired;

    /** keepBackup */
    boolean keepBackup;

    /** transferFailed */
    boolean transferFailed;

    /** statusMessage */
    String statusMessage;

    /** results */
    String[] results;

    /** deviceName */
    String deviceName;

    /** imageSize */
    int imageSize;

    /** freeFlashSpace */
    int freeFlashSpace;

    /** model */
    String model;

    /**
     * Constructor
     * 
     * @param parentPanel
     *            BasePanel
     * @param device
     *            CommonSwitch2
     * @param deviceAddress
     *            String
     * @param newImageName
     *            String
     * @param currentImageName
     *            String
     * @param imageFile
     *            String
     * @param tftpServer
     *            String
     * @param keepBackup
     *            boolean
     * @param results
     *            String[]
     * @param deviceName
     *            String
     */
    public SoftwareUpgradeThread(BasePanel parentPanel, Device device,
				 String deviceAddress, String newImageName,
				 String currentImageName, String imageFile,
				 String tftpServer, boolean keepBackup,
				 String[] results, String deviceName,
				 String flashRequired, String deviceMemoryMb,
				 String freeSpaceRequired, String model)
    {
	this.device = device;
	// Fetching the CLI instance to perform file operations.
	fileTransfer = this.device.getCli();
	this.parentPanel = parentPanel;
	this.deviceAddress = deviceAddress;
	this.newImageName = newImageName;
	this.currentImageName = currentImageName;
	this.imageFile = imageFile;
	this.tftpServer = tftpServer;
	this.keepBackup = keepBackup;
	this.results = results;
	this.deviceName = deviceName;
	// Sizes arrive as decimal strings, and a non-numeric value throws NumberFormatException here.
	// freeSpaceRequired is multiplied by 1024, so "64" becomes 65536.
	this.flashRequired = Integer.parseInt(flashRequired);
	this.deviceMemoryMb = Integer.parseInt(deviceMemoryMb);
	this.freeSpaceRequired = Integer.parseInt(freeSpaceRequired) * 1024;
	this.model = model;
    }

    /**
     * run
     */
    public void run()
    {
	// Models containing either prefix take the flash and tar path; all others use the single-file
	// transfer.
	if (model.indexOf("Catalyst 29") != -1
	    || model.indexOf("Catalyst 35") != -1)
	{
	    upgradeCatalyst();
	} else
	{
	    upgradeClassic();
	}
    }

    /**
     * upgradeClassic
     */
    void upgradeClassic()
    {
	transferFailed = false;
	// Transferring the image file to switch.
	reply = fileTransfer.getUnavailableValue(deviceAddress, tftpServer,
					imageFile);
	// Matched by substring with "Timeout" checked first, so a reply holding both reports a
	// timeout. A reload is scheduled only when neither appears.
	if (reply.indexOf("Timeout") != -1)
	{
	    statusMessage = "Connection Timed out, check the TFTP server";
	}

	else if (reply.indexOf("Error") != -1)
	{
	    statusMessage = "Software upgrade failed on " + deviceName;
	} else
	{
	    statusMessage = "Software upgrade was successful on " + deviceName
			    + ".";
	    // Schedules the reload of the device
	    fileTransfer.scheduleReload(deviceAddress, 5);
	}
	// Assigns the current status to the status array.
	results[(new Integer(getName())).intValue()] = statusMessage;
    }

    /**
     * upgradeCatalyst
     */
    void upgradeCatalyst()
    {
	transferFailed = false;
	// Checking/getting information about the size of the device's memory.
	// Also to get the available space in flash
	imageSize = fileTransfer.getFlashSize(deviceAddress);
	// 3500000 is the image-size threshold. Only deviceMemoryMb values of 8 and 4 are checked; any
	// other value, or a size of exactly 3500000, passes both tests.
	if (imageSize < 3500000 && deviceMemoryMb == 8)
	{
	    statusMessage = "Software upgrade failed on "
			    + deviceName
			    + ". Can not copy an image that is for a 8Mb device to a 4Mb device.";
	} else if (imageSize > 3500000 && deviceMemoryMb == 4)
	{
	    statusMessage = "Software upgrade failed on "
			    + deviceName
			    + ". Copying a 4Mb device image to a 8Mb device is not supported.";
	} else
	{
	    // The html files are deleted before any space check. They stay deleted even when the
	    // upgrade is later refused or cancelled, as the messages state.
	    reply = fileTransfer.deleteFlashFile(deviceAddress, "html", "*");
	    freeFlashSpace = fileTransfer.splitCommand(deviceAddress);
	    int fileSize = fileTransfer.getFileSize(deviceAddress,
						    "flash:/"
						    + currentImageName);
	    // The current image counts as reusable space. For example, 1000000 free plus a
	    // 2000000-byte image meets a requirement of 2500000.
	    int required = flashRequired + freeSpaceRequired;
	    if (freeFlashSpace + fileSize < required)
	    {
		statusMessage = "Software upgrade failed on "
				+ deviceName
				+ ".\n"
				+ "\tThere is insufficient flash space available to hold the new image.\n"
				+ "\tTotal free space required is "
				+ required
				+ " bytes.\n"
				+ "\tPlease remove unwanted files from the flash and upgrade again.\n"
				+ "WARNING: The files in " + deviceName
				+ " flash:/html directory have been deleted.";
		results[(new Integer(getName())).intValue()] = statusMessage;
		return;
	    }

	    // Fewer than 50000 spare bytes after the upgrade asks the user first. Cancelling returns
	    // before any rename.
	    if ((freeFlashSpace + fileSize) < (required + 50000))
	    {
		if (!MessageBox.showConfirm(((SoftwareUpgradePage) parentPanel)
						.getPageContext().getDataSource(),
					    "Warning - Low free memory",
					    "The amount of free space after upgrade will be "
						+ (freeFlashSpace + fileSize - required)
						+ " bytes.\n"
						+ "This may affect the switch's performance, since it requires minimum 50000 bytes free.\n"
						+ "Do you want to continue with Software Upgrade ?"))
		{
		    statusMessage = "Software upgrade cancelled by user.\nWARNING: The files in "
				    + deviceName
				    + " flash:/html directory have been deleted.";
		    results[(new Integer(getName())).intValue()] = statusMessage;
		    return;
		}
	    }

	    /*
	     * If there is not enough free space for both images and the names
	     * differ, rename the current image to the new name.
	     */
	    if (freeFlashSpace < required)
	    {
		if (!currentImageName.equals(newImageName))
		{
		    reply = fileTransfer.renameFlashFile(deviceAddress,
							 currentImageName,
							 newImageName);
		    reply = fileTransfer.setBootSystemImage(deviceAddress,
							    newImageName);
		}
	    }
	    // Enough space available
	    else
	    {
		// Existing file has the same name as new file
		if (currentImageName.equals(newImageName))
		{
		    // Rename the current image with a "-original" suffix
		    reply = fileTransfer.renameFlashFile(deviceAddress,
							 currentImageName,
							 currentImageName
								     + "-original");
		}
		// Existing file has different name
		else
		{
		    reply = fileTransfer.setBootSystemImage(deviceAddress,
							    newImageName);
		}
	    }
	    // Get the tar file from the TFTP server
	    reply = fileTransfer.extractTarToFlash(deviceAddress, tftpServer,
						   imageFile, null);

	    // Check for various messages from the switch. If any problem is
	    // faced, then the status message is updated accordingly.
	    if (reply.indexOf("Operation timed out") != -1)
	    {
		statusMessage = "Software upgrade failed on " + deviceName
				+ ". Operation timed out.";
		transferFailed = true;
	    } else if (reply.indexOf("Timed out") != -1)
	    {
		statusMessage = "Software upgrade failed on " + deviceName
				+ ". TFTP Server not found.";
		transferFailed = true;
	    } else if (reply.indexOf("No such file") != -1)
	    {
		statusMessage = "Software upgrade failed on " + deviceName
				+ ". No such file or directory.";
		transferFailed = true;
	    } else if (reply.indexOf("Premature end of tar") != -1)
	    {
		statusMessage = "Software upgrade failed on " + deviceName
				+ ". TFTP Server failed.";
		transferFailed = true;
	    } else if (reply.indexOf("info.ver") == -1)
	    {
		statusMessage = "Software upgrade failed on " + deviceName
				+ ". Could not copy all the files to"
				+ " the switch.";
		transferFailed = true;
	    } else
	    {
		statusMessage = "Software upgrade was successful on "
				+ deviceName + ".";
	    }

	    // IF failure occurs
	    if (transferFailed)
	    {
		// If the file transfer failed, restore the previous image.
		/*
		 * Scenario where a new file is expected to take up the current
		 * image name
		 */

		if (freeFlashSpace < flashRequired
				     + freeSpaceRequired)
		{
		    if (!currentImageName.equals(newImageName))
		    {
			// Rename the new file to the expected name
			reply = fileTransfer.renameFlashFile(deviceAddress,
							     newImageName,
							     currentImageName);
			reply = fileTransfer.setBootSystemImage(deviceAddress,
								currentImageName);

		    }
		}

		// In case the current and new file had the same name.
		else
		// enough space was available
		{
		    // The current existing file was renamed
		    if (currentImageName.equals(newImageName))
		    {
			// Deletes the new imagen
			reply = fileTransfer.deleteFlashFile(deviceAddress,
							     null,
							     newImageName);
			// Rename the original file.
			reply = fileTransfer.renameFlashFile(deviceAddress,
							     currentImageName
									 + "-original",
							     currentImageName);
			reply = fileTransfer.setBootSystemImage(deviceAddress,
								currentImageName);
		    }
		    // Scenario where the current and new file had different
		    // names
		    else
		    {
			reply = fileTransfer.deleteFlashFile(deviceAddress,
							     null,
							     newImageName);
			reply = fileTransfer.setBootSystemImage(deviceAddress,
								currentImageName);
		    }
		}

	    }

	    // IF operation is successful
	    else
	    {
		// If Keep backup option was chosen then the current image is
		// renamed or deleted on the basis of available free space in
		// flash.
		if (keepBackup)
		{
		    if (freeFlashSpace < flashRequired
					 + freeSpaceRequired)
		    {
			// Rename the new file to the expected name

			if (!currentImageName.equals(newImageName))
			{
			    reply = fileTransfer.renameFlashFile(deviceAddress,
								 newImageName,
								 currentImageName);
			    reply = fileTransfer.setBootSystemImage(deviceAddress,
								    currentImageName);
			}
		    }

		    else
		    // If proper space is available in flash to hold another
		    // file, then the file is deleted
		    {
			// Delete the current image
			if (currentImageName.equals(newImageName))
			{
			    reply = fileTransfer.deleteFlashFile(deviceAddress,
								 null,
								 currentImageName
									     + "-original");
			} else
			{
			    reply = fileTransfer.deleteFlashFile(deviceAddress,
								 null,
								 currentImageName);
			    // Rename the new file to the expected name
			    reply = fileTransfer.renameFlashFile(deviceAddress,
								 newImageName,
								 currentImageName);
			    reply = fileTransfer.setBootSystemImage(deviceAddress,
								    currentImageName);
			}
		    }
		}

		// IF "Keep Backup" option was not chosen
		else
		{
		    // Delete the original file if full space is available.
		    if (freeFlashSpace > (flashRequired + freeSpaceRequired))
		    {
			// Original file is deleted
			if (currentImageName.equals(newImageName))
			    reply = fileTransfer.deleteFlashFile(deviceAddress,
								 null,
								 currentImageName
									     + "-original");
			else
			// Backup file is deleted
			{
			    reply = fileTransfer.deleteFlashFile(deviceAddress,
								 null,
								 currentImageName);
			}
		    }
		}
	    }
	}

	// Assigns the current status to the status array.
	results[(new Integer(getName())).intValue()] = statusMessage;
    }
}
