/*
 * Loads an ini-style file into nested maps and answers lookups by section and key. The constructor
 * derives the file's path from the NbjConfig configuration path, checks that the file exists and
 * calls load, which hands the parsing to read_ini_file. get, keyExists, getSections, sectionExists
 * and set all share the parsed map in mapIniFile. Lookups work on this in-memory copy, and set
 * changes only the map, never the file on disk.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vrts.NbjConfig;
import vrts.nbu.admin.icache.PortalException;

/**
 * 
 *         Utility to read an ini-style configuration file located in the
 *         same directory as the Java configuration file.
 */
public class CloudConnectConfigFile
{

    protected String iniFilePath = null;
    /**
     * Top-level map in file order: each section name maps to a LinkedHashMap of its keys, while
     * key=value lines seen before any section header are stored directly here as String values.
     */
    protected HashMap mapIniFile;

    private final String ALT_NBJCONFIG_FN = "nbjconf";

    /**
     * Constructor
     */
    public CloudConnectConfigFile(String inputFile) throws PortalException
    {

        // A null name leaves both iniFilePath and mapIniFile null, so the lookup methods cannot be
        // used until setIniFilePath and load are called.
        if(inputFile == null)
        {
            return;
        }

        this.iniFilePath = NbjConfig.getConfigFile();
        // replaceFirst takes a regular expression, so the dot matches any character; for a config
        // path ending in nbj.conf and inputFile cloud.ini, the result ends in cloud.ini.
        this.iniFilePath = this.iniFilePath.replaceFirst("nbj.conf", inputFile);

        // Also replace the alternate configuration file name
        this.iniFilePath = this.iniFilePath.replaceFirst(ALT_NBJCONFIG_FN,
                inputFile);

        /**
         * Check if ini file exists before processing
         */
        File f = new File(this.iniFilePath);
        // A missing file fails here with a PortalException, whereas read_ini_file on its own would
        // quietly return an empty map.
        if(!f.exists())
        {
            throw new PortalException(0, "Cannot find inifile:" + iniFilePath);
        }

        try
        {
            load();
        }
        catch(PortalException pe)
        {
            throw pe;
        }
    } // of constructor

    /**
     * @return the iniFilePath
     */
    public String getIniFilePath()
    {
        return iniFilePath;
    }

    /**
     * @param iniFilePath the iniFilePath to set
     */
    public void setIniFilePath(String iniFilePath)
    {
        this.iniFilePath = iniFilePath;
    }

    /**
     * Load the configuration File
     * 
     * @throws PortalException
     */
    public void load() throws PortalException
    {
        File f = new File(this.iniFilePath);
        if(f == null)
        {
            throw new PortalException(0, "Cannot open file:" + this.iniFilePath);
        }

        this.mapIniFile = read_ini_file(this.iniFilePath);
    }

    /**
     * Read ini file into structure
     * 
     * @return HashMap
     */
    public HashMap read_ini_file(String inifile)
    {

        File file = new File(inifile);

        /**
         * If file is found
         */
        if(file.exists())
        {
            HashMap tmpMap = new LinkedHashMap();
            String curSection = null;
            String strLine = null;
            String strLineTrim = null;
            FileReader fin = null;
            BufferedReader br = null;

            try
            {
                fin = new FileReader(file);
                br = new BufferedReader(fin);

                while((strLine = br.readLine()) != null)
                {
                    strLineTrim = strLine.trim();

                    if("".equals(strLineTrim) || strLineTrim.startsWith("#"))
                    {
                        // Skip blank lines and comments
                    }
                    else
                    {
                        // The whole trimmed line must be bracketed, and only the brackets are cut,
                        // so spaces inside stay part of the name: [ main ] gives the section "
                        // main ".
                        if(strLineTrim.matches("^\\[\\s*.+\\s*\\]"))
                        {
                            curSection = strLineTrim
                                    .substring(1, strLineTrim.length() - 1);
                            Map newsec = new LinkedHashMap();
                            // A repeated header replaces the earlier section with this new empty
                            // map, dropping the keys read under it before.
                            tmpMap.put(curSection, newsec);
                        }
                        else if(curSection == null)
                        {
                            // Lines without '=' are ignored; the split is at the first '=' and
                            // neither side is trimmed, so a = b=c stores key "a " with value "
                            // b=c".
                            if(strLineTrim.indexOf("=") != -1)
                            {

                                tmpMap.put(
                                        strLineTrim.substring(0,
                                                strLineTrim.indexOf("=")),
                                        strLineTrim
                                                .substring(
                                                        (strLineTrim
                                                                .indexOf("=")) + 1));
                            }
                        }
                        else if(tmpMap.containsKey(curSection))
                        {
                            HashMap existingMap = (HashMap) tmpMap.get(curSection);
                            // Same first-'=' split as for top-level keys; when a key repeats, the
                            // last value wins.
                            if(strLineTrim.indexOf("=") != -1)
                            {
                                existingMap.put(
                                        strLineTrim.substring(0,
                                                strLineTrim.indexOf("=")),
                                        strLineTrim
                                                .substring(
                                                        (strLineTrim
                                                                .indexOf("=")) + 1));
                            }
                        }
                    }
                }// end of while
            }
            catch(FileNotFoundException e)
            {
                e.printStackTrace();
                return tmpMap;
            }
            catch(IOException e)
            {
                // On a read error the entries parsed so far are returned, not an error.
                return tmpMap;
            }
            finally
            {
                if(fin != null)
                {
                    try
                    {
                        fin.close();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if(br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return tmpMap;
        }
        else
        {
            // Return an empty Map
            HashMap retMap = new LinkedHashMap();
            // A missing file yields an empty map rather than null.
            return retMap;
        }
    }

    /**
     * @param section
     * @param key
     * @return value
     */
    public String get(String section, String key)
    {
        // The section must exist, since the result of the section lookup is dereferenced directly;
        // a missing key in an existing section returns null.
        String value = (String) ((Map) mapIniFile.get(section)).get(key);

        return value;
    }

    /**
     * @param section
     * @param key
     * @return true or false
     */
    public boolean keyExists(String section, String key)
    {
        return ((Map) mapIniFile.get(section)).containsKey(key);
    }

    /**
     * @return List of Sections
     */
    public List getSections()
    {
        List tmpList = new ArrayList();

        // Keys come back in file order and include any top-level keys that appeared before the
        // first section header, not only section names.
        Iterator tmpIter = this.mapIniFile.keySet().iterator();
        while(tmpIter.hasNext())
        {
            tmpList.add(tmpIter.next());
        }

        return tmpList;
    }

    /**
     * @return true or false
     */
    public boolean sectionExists(String inputSection)
    {
        return this.mapIniFile.containsKey(inputSection);
	}

	/**
	 * @param section
	 * @param key
	 * @param value
	 */
	public void set(String section, String key, String value)
	{
        ((Map) mapIniFile.get(section)).put(key, value);
	}
}
