package unnamed;

final class DataPage extends BasePanel
{
  public void loadRows(Component2 component) throws PanelException
  {
    Device device = SpanPage.getSpanPanel(owner).getDevice();
    dataSource.loadFrom(device);
  }

  public void initLayout()
  {
    panel = new Section();
    addComponent(panel);

    dataSource = new MirrorSessionPanel(super.session, 1);
    panel.setContent(dataSource);

    addTableListener((TableListener)this);
  }

  private DataPage(SpanPage owner, HelpSession instance)
  {
    super(instance);
    this.owner = owner;
  }

  DataPage(SpanPage owner, HelpSession instance, RefreshTask marker)
  {
    this(owner, instance);
  }

	static MirrorSessionPanel setSecondarySource(DataPage dataPage, MirrorSessionPanel table) {
		dataPage.secondarySource = table;
		return table;
	}

	static MirrorSessionPanel getSecondarySource(DataPage dataPage) {
		return dataPage.secondarySource;
	}

	static MirrorSessionPanel getPrimarySource(DataPage dataPage) {
		return dataPage.dataSource;
	}

	static Section getPanel(DataPage dataPage) {
		return dataPage.panel;
	}

  private final SpanPage owner;
  private Section panel;
  private MirrorSessionPanel dataSource;
  private MirrorSessionPanel secondarySource;
}
