/*
 * Event pairing an SRT id with the embedded packages retrieved for it, so that listeners can tell
 * which SRT the package list belongs to.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;

public class BMRSrtPackageModelEvent extends EventObject {

    long srtId = 0L;
    EmbeddedSrtPackage[] packageInfo_ = null;

    public BMRSrtPackageModelEvent( Object source, long srtId, EmbeddedSrtPackage[] packageInfo ) {

        super( source );
	this.srtId = srtId;
	this.packageInfo_ = packageInfo;
    }
    public long getSrtId() {
	return srtId;
    }

    public vrts.nbu.admin.bmr.db.EmbeddedSrtPackage[] getPackageInfo() {
	return packageInfo_;
    }

}
