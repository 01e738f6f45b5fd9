/*
 * Wraps one report entry of a profile: number, title, output file, printer, e-mail, generate flag
 * and optional start and end values. Constructors take plain Java values, give unused text fields
 * empty strings and leave start and end unset unless numbers are supplied; getStart and getEnd
 * return an empty string for an unset value.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.OptionalLong;
import Veritas.NetBackup.Vault.Report;

import org.omg.CORBA.Any;

/**
 * Wrapper around the IDL struct Report. Takes typesafe values and handles
 * populating the IDL struct.
 * 
 */
public class ReportInfo
{
	private Report report_ = null;
	/**
	 * One empty array per instance, passed as extra_info by every value constructor.
	 */
	private Any[] extra_info = new Any[0];

	public ReportInfo(Report rpt_info)
	{
		report_ = rpt_info;
	}

	public ReportInfo(int number, String title, boolean option)
	{
		OptionalLong start = new OptionalLong();
		start.__default();
		OptionalLong end = new OptionalLong();
		end.__default();

		report_ = new Report(number, title, "", "", "", option, start, end, extra_info);
	}

	public ReportInfo(int number, String title, boolean option, String start, String end)
	{
		OptionalLong start1 = new OptionalLong();
		start1.__default();
		OptionalLong end1 = new OptionalLong();
		end1.__default();
		try
		{
			// Both parses share one try, so when start is not numeric, end is never parsed and
			// both stay unset: ("x","5") makes getStart and getEnd return "".
			start1.value(Integer.parseInt(start));
			end1.value(Integer.parseInt(end));
		}
		catch (NumberFormatException numberformatexception)
		{
			numberformatexception.printStackTrace();
		}

		report_ = new Report(number, title, "", "", "", option, start1, end1, extra_info);
	}

	public ReportInfo(int number, String title, String rpt_file, String rpt_printer, String rpt_email, boolean option)
	{
		OptionalLong start = new OptionalLong();
		start.__default();
		OptionalLong end = new OptionalLong();
		end.__default();
		report_ = new Report(number, title, rpt_file, rpt_printer, rpt_email, option, start, end, extra_info);
	}

	public ReportInfo(int number, String title, String rpt_file, String rpt_printer, String rpt_email, boolean option, String start, String end)
	{
		// Here each value is parsed on its own and a non-numeric one becomes 0 instead of unset:
		// ("x","5") gives start 0 and end 5, so getStart returns "0".
		OptionalLong Start = new OptionalLong();
		OptionalLong End = new OptionalLong();
		try
		{
			Start.value(Integer.parseInt(start));
		}
		catch (NumberFormatException numberformatexception)
		{
			Start.value(0);
		}

		try
		{
			End.value(Integer.parseInt(end));
		}
		catch (NumberFormatException numberformatexception)
		{
			End.value(0);
		}

		report_ = new Report(number, title, rpt_file, rpt_printer, rpt_email, option, Start, End, extra_info);
	}

	public Report getReportElement()
	{
		return report_;
	}
	
	  /**
	   *    Return : int Report Number
	   */
	  
	 public int getNumber()
	  {
		return  report_.rpt_num;
	   }
	  
	  
	  /**
	*      Return  :   String   ReportTitle
 	*/
		
	public	String	getTitle()
		{ 
				return	report_.rpt_title;          
		}
		
		
	/**
	 * Writes into the wrapped struct, so anyone holding the result of getReportElement sees the
	 * new title.
	 */
	public void setTitle(String title){
		report_.rpt_title = title;
	}
		
		 /**
	      *      Return : boolean  true  false  Option
	      */
	 public	boolean	getOption()
	  { 
		 return  report_.generate;    
		}
		
	  /**
	  *   Return : String     RptFile
	  */
	  
	  public	String	getFile()
	{
		 return	report_.rpt_file;	
	}
	
	/**
	 *   Return  : String   Rptprinter
	 */
	public	String	getPrinter( )
	{
		 return	report_.rpt_printer;	
	}
		
		
	 /**
	  *  Return : String  Report Email
	*/
	 
	public  String  getEmail()
	 { 
		return  report_.rpt_email;
	  }
	
		 /**
		 *  Return : String  Start value  
		 */	
	 
	 public	String	getStart( )
	  {
		   // A true discriminator means a value was set; otherwise "" is returned, never "0".
		   if(report_.start.discriminator()) 
			   return  Integer.toString(report_.start.value());
		   else
			   return "";	   
	  }


	 /**
	  *  Return : String  End Value
	*/

	 public	String	getEnd( )
	 { 
	 
		   if(report_.end.discriminator()) 
			   return  Integer.toString(report_.end.value());
		   else
			   return "";
	 }
	
	
}
