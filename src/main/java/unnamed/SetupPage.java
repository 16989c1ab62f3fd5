package unnamed;

/** The pages of the first-time setup: the consent page (EEA). */
public enum SetupPage {
    consentPage
}
