package unnamed;

/** Which firmware images (primary, secondary) the user had chosen to upgrade. */
class UpgradeSelection {
    boolean primarySelected;
    boolean secondarySelected;
}
