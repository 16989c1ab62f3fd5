// Stands in for the AppLovin mediation adapter class (com.google.ads.mediation:applovin); only its class is named,
// as the key of its ad request extras.
package com.applovin.mediation;

public final class ApplovinAdapter {
}
