/*
 * Event carrying two SRT arrays: the SRTs an operation changed and the complete SRT list.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Srt;

public class BMRSRTModelEvent extends EventObject {

    /**
     * Both arrays are kept exactly as passed in and returned by the getters.
     */
    Srt[] srtInfoForEvent_ = null;
    Srt[] completeSRTInfo_ = null;

    public BMRSRTModelEvent( Object source, Srt[] srtInfo, Srt[] completeSRTInfo ) {
        super( source );
	this.srtInfoForEvent_ = srtInfo;
	this.completeSRTInfo_ = completeSRTInfo;
    }
    public Srt[] getChangedSRTInfo() {
	return srtInfoForEvent_;
    }

    public Srt[] getCompleteSRTInfo() {
	return completeSRTInfo_;
    }

}
