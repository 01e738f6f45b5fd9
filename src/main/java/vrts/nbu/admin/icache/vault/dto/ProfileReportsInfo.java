/*
 * Holds the report settings of a vault profile: a mode, a file name, a header and a report list.
 * The struct is either wrapped as received or built from UI values, which turns a ReportInfo array
 * into an optional sequence; the ReportInfo wrappers are cached after the first read.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.OptionalReportSeq;
import Veritas.NetBackup.Vault.Report;
import Veritas.NetBackup.Vault.ReportsInfo;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.BaseInfo;

/**
 *	Wraps the IDL struct ReportsInfo.
 * 
 */
public class	ProfileReportsInfo	extends	BaseInfo
{
	private ReportsInfo rpts_info_ = null;
	private ReportInfo[] reportInfo_ = null;
	public	ProfileReportsInfo( ReportsInfo rpt_info )
	{
		rpts_info_ 	=	rpt_info;
	}
	

	/**
	 * imfile_header must hold at least two entries: index 0 becomes im_file and index 1 becomes
	 * the header.
	 */
	public	ProfileReportsInfo( boolean  useGlobalReportDist, int mode, String[] imfile_header , ReportInfo[] reportInfo)
	{
		Any[] extra_info	=	new	Any[	0 ];
		rpts_info_	=	new ReportsInfo(mode,imfile_header[0],imfile_header[1],getReportSeq(useGlobalReportDist,reportInfo), extra_info);
		reportInfo_ = reportInfo;
	}
	
	public ReportsInfo getProfileReportsElement()
	{
		return rpts_info_;
	}
	

	/**
	*		Whether or not the global report Distribution is used 
	*  Return : 	boolean 
	*/
	public	boolean	useGlobalReportDist()
	{
		  // A true discriminator means an explicit report list is stored, so global distribution
		  // is not in use.
		  if (rpts_info_.rpt_seq.discriminator())
			  return false;	
		  else
			  return true;
	}

	/** 
	*			Return : Report Mode
	**/
	public int getMode()
	{
		return rpts_info_.mode;
	}

	/**
	*		Return : IM_FILE
	**/
	public String getIMFile()
	{
		return rpts_info_.im_file;
	}

	/**
	 *		Return : ReportHeader
	 */  
	public String getReportHeader()
	{
		return  rpts_info_.header;
	}
	
	
	public ReportInfo[] getReportInfo()
	{
		// Built lazily from the struct's sequence on the first call and cached; after the value
		// constructor, the caller's array is returned as passed.
		if(reportInfo_ == null)
		{
			Report report[] = rpts_info_.rpt_seq.rseq();
			int len = report.length;
			reportInfo_ = new ReportInfo[len];
			for(int i=0; i < len; ++i)
			{
				reportInfo_[i] = new ReportInfo(report[i]);
			}
		}
		
		return reportInfo_;
	}


	public	String	getKey(	)
	{
	  return( null );
	}

	
	private OptionalReportSeq getReportSeq(boolean useGlobalReportDist,ReportInfo[] reportInfo)
	{
		
		OptionalReportSeq rpt_seq = new OptionalReportSeq();
		// __default() picks the branch with no list, which useGlobalReportDist reads back as true;
		// otherwise reportInfo must be non-null.
		if(useGlobalReportDist)
			rpt_seq.__default();
		else
		{
				 int len = reportInfo.length;
				 Report rpt[] = new Report[len];
				 
				for(int i=0; i < len; ++i)
				{
					rpt[i] = reportInfo[i].getReportElement();
				}
				rpt_seq.rseq(rpt);
		}	
		
		return rpt_seq;
	
	}
}
