/*
 * Builds two JSON descriptions of consent-related keys and returns each through MapBase's readFlag
 * under a gads flag name, passing the built JSON text along with it. consentParams makes one entry
 * per key, consentJson lists nineteen such entries with their type codes, and fullConsentCheck
 * lists two key and value match rules.
 */
package unnamed;

public final class ConsentParamsProvider extends MapBase {
    public ConsentParamsProvider(FlagSource flagSource) {
        super(flagSource);
    }

    public static JsonObjectData consentParams(int m, String str) {
        int i;
        JsonObjectData bundle = new JsonObjectData();
        bundle.putString("bk", str);
        bundle.putString("sk", str);
        // The kind m maps to the stored type as 1 to -1, 2 to 0, 3 to 1 and 4 to 2, and any other
        // m throws NullPointerException through throw null; e.g. consentParams(3, "gad_rdp")
        // yields bk and sk both set to "gad_rdp" and type 1.
        if (m != 1) {
            if (m != 2) {
                if (m != 3) {
                    if (m != 4) {
                        throw null;
                    }
                    i = 2;
                } else {
                    i = 1;
                }
            } else {
                i = 0;
            }
        } else {
            i = -1;
        }
        bundle.putNumber(i, "type");
        return bundle;
    }

    public final String consentJson() {
        JsonArrayData list = new JsonArrayData();
        list.add(consentParams(2, "IABTCF_AddtlConsent"));
        list.add(consentParams(4, "IABConsent_CMPPresent"));
        list.add(consentParams(3, "IABTCF_CmpSdkID"));
        list.add(consentParams(2, "IABConsent_ConsentString"));
        list.add(consentParams(3, "IABTCF_gdprApplies"));
        list.add(consentParams(2, "IABGPP_HDR_GppString"));
        list.add(consentParams(2, "IABGPP_GppSID"));
        list.add(consentParams(3, "gad_has_consent_for_cookies"));
        list.add(consentParams(2, "IABConsent_ParsedPurposeConsents"));
        list.add(consentParams(2, "personalized_ad_status"));
        list.add(consentParams(3, "IABTCF_PolicyVersion"));
        list.add(consentParams(2, "IABUSPrivacy_String"));
        list.add(consentParams(2, "IABTCF_PurposeConsents"));
        list.add(consentParams(3, "gad_rdp"));
        list.add(consentParams(2, "IABConsent_SubjectToGDPR"));
        list.add(consentParams(2, "IABTCF_TCString"));
        list.add(consentParams(2, "IABConsent_ParsedVendorConsents"));
        list.add(consentParams(3, "UMP_cmss"));
        list.add(consentParams(2, "UMP_eids"));
        return (String) readFlag("gads:sp:json_string", list.toString(), dramerex.is.a$27);
    }

    public final String fullConsentCheck() {
        JsonArrayData list = new JsonArrayData();
        JsonObjectData bundle = new JsonObjectData();
        // Each rule pairs a key with the string in consent_value_match and consent_value_type 1:
        // "0" for the cookies consent key and "1" for IABTCF_gdprApplies.
        bundle.putString("consent_key", "gad_has_consent_for_cookies");
        bundle.putString("consent_value_match", "0");
        bundle.putNumber(1, "consent_value_type");
        list.add(bundle);
        JsonObjectData bundle2 = new JsonObjectData();
        bundle2.putString("consent_key", "IABTCF_gdprApplies");
        bundle2.putString("consent_value_match", "1");
        bundle2.putNumber(1, "consent_value_type");
        list.add(bundle2);
        return (String) readFlag("gads:full_consent_check_map", list.toString(), dramerex.is.a$27);
    }
}
