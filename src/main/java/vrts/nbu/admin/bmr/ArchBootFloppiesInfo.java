package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.CustomFloppyFile;

/** Holds a custom floppy file together with its SRT name and BS name. */
public class ArchBootFloppiesInfo {
	private CustomFloppyFile m_customFloppyFile= null;
	private String m_srtName = null;
	private String m_bsName = null;

	/**
	 * All fields stay null until the setters are called.
	 */
	public ArchBootFloppiesInfo(){}
	
	/**
	 * Stores the given references as they are, with no null checks or copies.
	 */
	public ArchBootFloppiesInfo(	CustomFloppyFile customFloppyFile, String srtName,	String bsName){
		this.m_customFloppyFile = customFloppyFile;
		this.m_srtName = srtName;
		this.m_bsName = bsName;
	}

	/** getter for CustomFloppyFileObject */
	public CustomFloppyFile getCustomFloppyFileObject(){ return m_customFloppyFile;}
	/** getter for SrtName */
	public String getSrtName(){ return m_srtName; }
	/** getter for BsName */
	public String getBsName(){ return m_bsName; }
	/** setter for CustomFloppyFileObject */
	public void setCustomFloppyFileObject(CustomFloppyFile customFloppyFile){ this.m_customFloppyFile = customFloppyFile; }
	/** setter for SrtName */
	public void setSrtName( String srtName){  this.m_srtName = srtName; }
	/** setter for BsName */
	public void setBsName( String bsName){  this.m_bsName = bsName; }
}
