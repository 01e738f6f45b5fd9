/*
 * Builds command lines for the BMR server tools bmrs, bmrconfig, bmrprep, bmrpans and bmrb2v,
 * which query, create, edit, verify and convert client configurations, and sends them through the
 * request methods inherited from BMRBaseAgent. Query methods send a bmrs database query and parse
 * the XML reply with parseXmlAuxData into a Bmr object. They return its rows as a typed array
 * inside a ServerPacket. Edit methods build a bmrconfig command with a private builder and return
 * only the status and server messages, mostly through sendAndNoParse. Sends made with the
 * inherited send methods happen under serverRequestLock_, which ties the inherited status code and
 * messages_ fields to one request at a time, since those fields are written after a send and read
 * into the returned packet. The VMware profile and conversion methods take a ServerRequest from
 * ServerRequestPool, return it in a finally block, and report some outcomes as a PortalException.
 */
package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.DDRWizardHelper;
import vrts.nbu.admin.bmr.Utilities;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.DeviceIds;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * The class declares no instance fields of its own. All per-request state is the status code and
 * messages_ held by BMRBaseAgent, and every command is built against getNbBinPath() from that
 * base.
 */
public final class BMRClientConfigurationAgent extends BMRBaseAgent {

    /**
     * The constructor is protected on a final class, so only code in the vrts.nbu.admin.icache
     * package can create an agent. The subject and master server name are passed unchanged to
     * BMRBaseAgent.
     */
    protected BMRClientConfigurationAgent( Subject subject, String currentMasterServer ) {
        super( subject, currentMasterServer );
    }

    /**
     * Tool name used for database queries and config deletes. Builders append it right after
     * getNbBinPath() and then close the opening quote, so the executable is sent as one quoted
     * token such as "<bin>bmrs". No path separator is added here.
     */
    public static final String COMMAND= "bmrs";

    /** Operation types used by the command builders */
    public static final int MAP= 0;
    /**
     * MAP, CHANGE, ADD and DELETE select the -operation word inside the private builders. Each
     * builder checks only the values it supports. An unsupported value leaves the word empty, so
     * the command reads -operation followed directly by -resource.
     */
    public static final int CHANGE= 1;
    public static final int ADD= 2;
    public static final int DELETE= 3;

    /**
     * Gets a list of Configuration Objects from bmrdb. The list contains the
     * configurations of a client only.
     *
     * @param sClientName
     *            The client name
     * @return ServerPacket An array of Config objects
     */
    public ServerPacket getClientConfigurations( String sClientName ) {
        // Runs the client-only config query without the System join, parses the XML reply and
        // returns the configs as a Config array in the packet's data slot.
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;
        synchronized ( serverRequestLock_ ) {
            vCommandOutput= sendToServerNoCharTrans( this.buildGetConfigsCommand( sClientName, false ) );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            // On a parse failure the caller gets the packet built by excepOccuredWhileParsing and
            // no Config array at all. The exception is held in excep so that this return happens
            // outside the try block.
            if( excep != null ) return excepOccuredWhileParsing( excep );
            // Starts as a zero-length array, so callers get an empty array rather than null when
            // the reply held no configs or parsing returned null.
            vrts.nbu.admin.bmr.db.Config vReturnData[]= new vrts.nbu.admin.bmr.db.Config[0];
            if( oBmrObject != null && oBmrObject.m_vConfig != null ) {
                vReturnData= new vrts.nbu.admin.bmr.db.Config[oBmrObject.m_vConfig.size()];
                // copyInto keeps the order of m_vConfig. Because the target array is typed,
                // Vector.copyInto throws ArrayStoreException if an element is not a Config.
                oBmrObject.m_vConfig.copyInto( vReturnData );
            }
            // The status comes from getStatusCode() and the messages from messages_, both
            // inherited. This method does not set either of them itself.
            return new ServerPacket( getStatusCode(), null, messages_, vReturnData );
        }
    }

    /**
     * Uses the same filter as getClientConfigurations but joins BMR_System, so each returned entry
     * pairs a Config with its System row as a BMRConfigSystemInfo.
     */
    public ServerPacket getConfigSystemInfo( String sClientName ) {
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;
        synchronized ( serverRequestLock_ ) {
            vCommandOutput= sendToServerNoCharTrans( this.buildGetConfigsCommand( sClientName, true ) );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            BMRConfigSystemInfo vReturnData[]= new BMRConfigSystemInfo[0];
            if( oBmrObject != null && oBmrObject.m_vConfig != null ) {
                vReturnData= new BMRConfigSystemInfo[oBmrObject.m_vConfig.size()];
                // Result slot i belongs to config i. The inner scan takes the first System whose
                // ConfigId equals the config Id and then stops. A config with no matching System
                // leaves its slot null: configs with ids 5 and 7 and a single System for 7 give
                // [null, info for 7].
                for( int i= 0; i < oBmrObject.m_vConfig.size(); i++ ) {
                    vrts.nbu.admin.bmr.db.Config oCfg= (vrts.nbu.admin.bmr.db.Config)oBmrObject.m_vConfig.get( i );
                    for( int j= 0; j < oBmrObject.m_vSystem.size(); j++ ) {
                        if( oCfg.getId() == ((vrts.nbu.admin.bmr.db.System)oBmrObject.m_vSystem.get( j )).getConfigId() ) {
                            vReturnData[i]= new BMRConfigSystemInfo( oCfg,
                                (vrts.nbu.admin.bmr.db.System)oBmrObject.m_vSystem.get( j ) );
                            break;
                        }
                    }
                }
            }
            return new ServerPacket( statusCode_, null, messages_, vReturnData );
        }
    }

    /**
     * Builds the GUI command to retrieve a list of configurations
     *
     * @return String
     */
    private String buildGetConfigsCommand( String sClientName, boolean bFetchSystemInfo ) {
        // Produces one bmrs query line. With bFetchSystemInfo false and client Ann it reads
        // "<bin>bmrs" -gui -operation query -resource database -table "BmrDba.BMR_Config" -where
        // "BmrDba.BMR_Config.Type!=1 AND BmrDba.BMR_Config.Type!=6 AND BmrDba.BMR_Config.Type!=4
        // AND lower(bmrdba.bmr_config.clientname)=lower('Ann')" -_version  1 .
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
        sbCommand.append( "BmrDba.BMR_Config" );
        // The second table and the ConfigId join further down depend on the same flag, so they are
        // always added together.
        if( bFetchSystemInfo ) {
            sbCommand.append( "," + "BmrDba.BMR_System" );
        }
        sbCommand.append( "\" -where \"" );
        // Config rows of Type 1, 6 and 4 are left out here. getDiscoveredConfigs and
        // getDiscConfigForAutoInitialize ask for Type 1 instead.
        sbCommand.append( "BmrDba.BMR_Config.Type" );
        sbCommand.append( "!=" );
        sbCommand.append( 1 );
        sbCommand.append( " AND " );
        sbCommand.append( "BmrDba.BMR_Config.Type" );
        sbCommand.append( "!=" );
        sbCommand.append( 6 );
        sbCommand.append( " AND " );
        sbCommand.append( "BmrDba.BMR_Config.Type" );
        sbCommand.append( "!=" + 4 );

        if( bFetchSystemInfo ) {
            sbCommand.append( " AND " );
            sbCommand.append( "BmrDba.BMR_System.ConfigId" );
            sbCommand.append( "=" );
            sbCommand.append( "BmrDba.BMR_Config.Id" );
        }

        // Both sides go through lower(), so the client name matches regardless of case. The column
        // name itself is emitted in lower case by toLowerCase(). The value passes through
        // quoteSqlText, so an embedded single quote is doubled.
        sbCommand.append( " AND lower(" );
        sbCommand.append( "BmrDba.BMR_Config.ClientName".toLowerCase() );
        sbCommand.append( ")=lower('" ).append( quoteSqlText( sClientName ) );

        sbCommand.append( "')\"" );

        // Most commands in this class end with this option. The two appends produce ' -_version  1
        // ', with two spaces before the 1 and a trailing space.
        sbCommand.append( " -_version " ).append( " 1 " );

        return sbCommand.toString();
    }

    /**
     * Deletes any number of configurations The configuration objects required
     * for deletion must be sent as input The GUI command has to have as many
     * options of configuration as there are configurations.
     */
    public ServerPacket deleteConfigurations( vrts.nbu.admin.bmr.db.Config vConfigList[] ) {

        // Builds one delete command per Config and sends them all in a single sendToServer call. A
        // zero-length array produces an empty command array. A null array throws
        // NullPointerException at vConfigList.length.
        ServerRequestPacket vCommandOutput= null;

        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            Vector tCommandVector= new Vector();
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( COMMAND + "\"" + " -gui -operation delete -resource config " );
            // The shared prefix is captured once and copied into a fresh StringBuffer for each
            // config, so the options of one config never carry into the next command.
            String sCommandCommon= sbCommand.toString();

            for( int i= 0; i < vConfigList.length; i++ ) {
                StringBuffer sbCommandTemp= new StringBuffer( sCommandCommon );
                // Each command names both the config and its client. Both values are placed inside
                // double quotes as given, with no escaping.
                sbCommandTemp.append( "-name \"" ).append( vConfigList[i].getName() );
                sbCommandTemp.append( "\" -client \"" ).append( vConfigList[i].getClientName() );
                sbCommandTemp.append( "\"" );
                sbCommandTemp.append( " -_version " ).append( " 1 " );
                tCommandVector.addElement( sbCommandTemp.toString() );
            }
            String sCommands[]= new String[tCommandVector.size()];

            tCommandVector.copyInto( sCommands );

            vCommandOutput= sendToServer( sCommands );
            // A null reply sets the status to -1 and logs the method name. messages_ is not
            // touched in that case, so the returned packet carries whatever messages the previous
            // request left.
            if( vCommandOutput == null ) {
                setStatusCode( -1 );
                errorPrint( "deleteConfigurations(): Null packet" );
            } else {
                setStatusCode( vCommandOutput.statusCode );
                messages_= vCommandOutput.dataFromServer;
            }
            return new ServerPacket( getStatusCode(), null, messages_, null );
        }
    }

    /**
     * Creates a config for sDestClientName in one of two ways: by copying a named config when
     * sMarker is null, or by a retrieve with -epochenddate nEpoch when sMarker is anything else.
     * Only the nullness of sMarker is read. nEpoch is ignored on the copy path and sSrcConfigName
     * on the retrieve path.
     */
    public ServerPacket newConfig( String sDestClientName, String sSrcClientName, String sSrcConfigName, String sMarker,
        long nEpoch, boolean bVConversion ) {
        ServerRequestPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            StringBuffer sbCommand= new StringBuffer( 100 );
            // Only the opening quote and bin path are written here. The chosen builder starts with
            // COMMAND followed by the closing quote, so the two pieces form one quoted executable
            // path.
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );

            if( sMarker == null ) {
                sbCommand.append( this.getCopyConfigCommand( sDestClientName, sSrcClientName, sSrcConfigName,
                    bVConversion ));
            } else {
                sbCommand.append( this.getRetrieveConfigCommand( sDestClientName, sSrcClientName, nEpoch,
                    bVConversion ));
            }
            // The version option is appended after the builder's text, because neither builder
            // adds it.
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendToServer( sbCommand.toString() );

            if( vCommandOutput == null ) {
                setStatusCode( -1 );
                errorPrint( "newConfig(): Null packet" );
            } else {
                setStatusCode( vCommandOutput.statusCode );
                messages_= vCommandOutput.dataFromServer;
            }
            return new ServerPacket( getStatusCode(), null, messages_, null );
        }
    }

    /**
     * Each option that follows a value opens with the quote that closes that value, so the order
     * of appends matters. With bVConversion true this yields bmrs" -operation retrieve -resource
     * config -client "src" -destination "dst" -destconfigtype "b2v" -epochenddate 1234. With
     * false, the b2v pair is absent and the quote before -epochenddate closes the destination. No
     * -gui flag is added.
     */
    private String getRetrieveConfigCommand( String sDestClientName, String sSrcClientName, long nEpoch,
        boolean bVConversion ) {
        StringBuffer sbCommand= new StringBuffer( 100 );

        sbCommand.append( COMMAND + "\"" + " -operation retrieve -resource config -client \"" );
        sbCommand.append( sSrcClientName );
        sbCommand.append( "\" -destination \"" );
        sbCommand.append( sDestClientName );
        if( bVConversion ) {
            sbCommand.append( "\" -destconfigtype \"" );
            sbCommand.append( "b2v" );
        }
        sbCommand.append( "\" -epochenddate " );

        // The epoch is written as plain decimal digits, without quotes.
        sbCommand.append( (new Long( nEpoch )).toString() );
        return sbCommand.toString();
    }

    /**
     * Mirrors the retrieve builder but names the source config with -name and ends with a bare
     * closing quote. That quote closes either the destination or the b2v value. With bVConversion
     * false the text is bmrs" -operation copy -resource config -client "src" -name "cfg"
     * -destination "dst".
     */
    private String getCopyConfigCommand( String sDestClientName, String sSrcClientName, String sSrcConfigName,
        boolean bVConversion ) {
        StringBuffer sbCommand= new StringBuffer( 100 );

        sbCommand.append( COMMAND + "\"" + " -operation copy -resource config -client \"" );
        sbCommand.append( sSrcClientName );
        sbCommand.append( "\" -name \"" );
        sbCommand.append( sSrcConfigName );
        sbCommand.append( "\" -destination \"" );

        sbCommand.append( sDestClientName );
        if( bVConversion ) {
            sbCommand.append( "\" -destconfigtype \"" );
            sbCommand.append( "b2v" );
        }
        sbCommand.append( "\"" );
        return sbCommand.toString();
    }

    /**
     * Fetches the config rows matching the client name and config name exactly. The comparison is
     * case-sensitive, unlike the lower() match in buildGetConfigsCommand. Returns them as a Config
     * array, which is empty when nothing was parsed.
     */
    public ServerPacket getConfigObject( String sClientName, String sConfigName ) {
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;
        // The command is built before serverRequestLock_ is taken, because building reads only
        // getNbBinPath() and the arguments. The lock covers the send, the parse and the packet
        // assembly, which use the shared status and messages.
        String sCommand= getConfigObjCommand( sClientName, sConfigName );
        synchronized ( serverRequestLock_ ) {
            vCommandOutput= sendToServerNoCharTrans( sCommand );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            vrts.nbu.admin.bmr.db.Config vReturnData[]= new vrts.nbu.admin.bmr.db.Config[0];
            if( oBmrObject != null && oBmrObject.m_vConfig != null ) {
                vReturnData= new vrts.nbu.admin.bmr.db.Config[oBmrObject.m_vConfig.size()];
                oBmrObject.m_vConfig.copyInto( vReturnData );
            }
            return new ServerPacket( getStatusCode(), null, messages_, vReturnData );
        }
    }

    private String getConfigObjCommand( String sClientName, String sConfigName ) {
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
        sbCommand.append( "BmrDba.BMR_Config" );
        sbCommand.append( "\" -where \"" );
        sbCommand.append( "BmrDba.BMR_Config.ClientName" );
        // Both names pass through quoteSqlText. For client Ann and config c1 the clause reads
        // -where "BmrDba.BMR_Config.ClientName='Ann' AND BmrDba.BMR_Config.Name='c1'".
        sbCommand.append( "=\'" ).append( quoteSqlText( sClientName ) ).append( "\' " );
        sbCommand.append( "AND " );
        sbCommand.append( "BmrDba.BMR_Config.Name" );
        sbCommand.append( "=\'" ).append( quoteSqlText( sConfigName ) ).append( "'\"" );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    /**
     * Doubles single quotes so that the value stays inside a quoted SQL
     * string literal of a -where clause.
     */
    private static String quoteSqlText( String sValue ) {
        // A null value stays null, and StringBuffer.append then writes the four characters null
        // into the clause. Only single quotes are changed: O'Brien becomes O''Brien, and double
        // quotes pass through as they are.
        if( sValue == null ) return null;
        return sValue.replace( "'", "''" );
    }

    /**
     * Queries the full tree of a configuration, optionally together with its
     * package details.
     */
    public ServerPacket getConfigDetails( long nConfigId, boolean bFetchMSDInfo ) {
        // Two-step lookup. A querytree request first loads the whole config tree for nConfigId.
        // Then, when bFetchMSDInfo is set and the chosen System entry reports OS 1, a second query
        // loads the BMR_Package table and keeps only the packages the config references. The
        // result is a one-element Bmr array, or an empty array when parsing gave null.
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;
        synchronized ( serverRequestLock_ ) {
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( COMMAND + "\"" + " -gui -operation querytree -resource database -table \"" );
            sbCommand.append( "BmrDba.BMR_Config" );
            sbCommand.append( "\"" );
            sbCommand.append( " -id " );
            // The numeric id is appended without quotes, giving -table "BmrDba.BMR_Config" -id 42
            // -_version  1 .
            sbCommand.append( nConfigId );
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendToServerNoCharTrans( sbCommand.toString() );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );

            // package details are fetched only on request and for OS type 1
            Bmr vReturnData[]= new Bmr[0];
            if( oBmrObject != null ) {
                // The System entry is the one returned by Utilities.findFirstinVector, and only
                // that entry's OS value decides whether packages are fetched.
                vrts.nbu.admin.bmr.db.System oSysObj= (vrts.nbu.admin.bmr.db.System)Utilities
                    .findFirstinVector( oBmrObject.m_vSystem );
                if( oSysObj != null && bFetchMSDInfo ) {
                    if( oSysObj.getOs() == 1 ) {
                        StringBuffer sbCommandPackage= new StringBuffer( 100 );
                        sbCommandPackage.append( "\"" );
                        sbCommandPackage.append( getNbBinPath() );
                        sbCommandPackage.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
                        sbCommandPackage.append( "BmrDba.BMR_Package" );
                        sbCommandPackage.append( "\" " );
                        sbCommandPackage.append( " -_version " ).append( " 1 " );
                        // The package query has no where clause, so the whole BMR_Package table
                        // comes back and is filtered locally below. vCommandOutput is reused
                        // because the first reply has already been parsed.
                        vCommandOutput= sendToServerNoCharTrans( sbCommandPackage.toString() );
                        Exception oPkgExcp= null;
                        Bmr oPkgObj= null;
                        try {
                            // Have to send the command output to a method
                            // which parses the xml and fills the data objects
                            oPkgObj= parseXmlAuxData( vCommandOutput );
                        } catch( Exception eMS ) {
                            oPkgExcp= eMS;
                        }
                        // A failure parsing the package reply discards the config tree that was
                        // already parsed and returns only the error packet.
                        if( oPkgExcp != null ) return excepOccuredWhileParsing( oPkgExcp );
                        Vector vPackageList= new Vector();
                        if( oPkgObj != null ) {
                            // for each package of the configuration find the
                            // whole entry in oPkgObj.m_vPackage and add it to
                            // vPackageList
                            ConfigPackage oCfgPkg= null;
                            Object oPkg= null;
                            // Each ConfigPackage link is resolved by PackageId through
                            // Utilities.getObjectById. Links with no matching package are skipped,
                            // and the list keeps the order of m_vConfigPackage. For links to
                            // packages 3 and 9 where only 3 exists in the table, m_vPackage ends
                            // up holding just package 3.
                            for( int i= 0; i < oBmrObject.m_vConfigPackage.size(); i++ ) {
                                oCfgPkg= (ConfigPackage)oBmrObject.m_vConfigPackage.get( i );
                                oPkg= Utilities.getObjectById( oPkgObj.m_vPackage, oCfgPkg.getPackageId() );
                                if( oPkg != null ) {
                                    vPackageList.add( oPkg );
                                }
                            }
                            // m_vPackage of the config tree is replaced, not merged. This happens
                            // only when the package reply parsed to a non-null object.
                            oBmrObject.m_vPackage= vPackageList;
                        }
                    }

                }
                // The tree is returned even when the package step was skipped. Callers cannot
                // assume this method replaced m_vPackage unless they asked for it and the OS check
                // passed.
                vReturnData= new Bmr[1];
                vReturnData[0]= oBmrObject;
            }

            return new ServerPacket( getStatusCode(), null, messages_, vReturnData );
        }
    }

    /**
     * Gets the discovered configurations whose edit session originates from the
     * given configuration.
     */
    public ServerPacket getDiscConfigForAutoInitialize( long nOrigConfigId ) {
        // Returns the Type 1 configs whose edit session row names nOrigConfigId as
        // OriginalConfigId. The result is a Config array, empty when nothing was parsed.
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;
        String sCommand= getDiscConfigForAutoInitCommand( nOrigConfigId );
        synchronized ( serverRequestLock_ ) {
            vCommandOutput= sendToServerNoCharTrans( sCommand );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            vrts.nbu.admin.bmr.db.Config vReturnData[]= new vrts.nbu.admin.bmr.db.Config[0];
            if( oBmrObject != null && oBmrObject.m_vConfig != null ) {
                vReturnData= new vrts.nbu.admin.bmr.db.Config[oBmrObject.m_vConfig.size()];
                oBmrObject.m_vConfig.copyInto( vReturnData );
            }
            return new ServerPacket( getStatusCode(), null, messages_, vReturnData );
        }
    }

    /**
     * The where clause joins BMR_Config.Id to BMR_ConfigEditSession.ConfigId and filters on Type=1
     * and OriginalConfigId=<id>. Both numbers are written unquoted, and the clause is closed by '
     * "'.
     */
    private String getDiscConfigForAutoInitCommand( long nOrigConfigId ) {
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
        sbCommand.append( "BmrDba.BMR_Config" );
        sbCommand.append( "," );
        sbCommand.append( "BmrDba.BMR_ConfigEditSession" );
        sbCommand.append( "\" -where \"" );
        sbCommand.append( "BmrDba.BMR_Config.Id" );
        sbCommand.append( "=" );
        sbCommand.append( "BmrDba.BMR_ConfigEditSession.ConfigId" );
        sbCommand.append( " AND " );
        sbCommand.append( "BmrDba.BMR_Config.Type" );
        sbCommand.append( "=" ).append( 1 );
        sbCommand.append( " AND " );
        sbCommand.append( "BmrDba.BMR_ConfigEditSession.OriginalConfigId" );
        sbCommand.append( "=" ).append( nOrigConfigId );
        sbCommand.append( " \"" );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    /**
     * Lists Type 1 configs joined with their System rows and keeps a per-server result in ICache
     * under key 26. With bRefresh false, a cached packet for serverName_ is returned without
     * contacting the server. With bRefresh true, the query always runs.
     */
    public ServerPacket getDiscoveredConfigs( boolean bRefresh ) {
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;
        synchronized ( serverRequestLock_ ) {
            if( !bRefresh ) {
                // The cache check sits inside serverRequestLock_, so on this agent a read cannot
                // interleave with the update at the end of another call.
                ServerPacket spTemp= ICache.getCachedData( 26, serverName_ );
                if( spTemp != null ) return spTemp;
            }
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
            sbCommand.append( "BmrDba.BMR_Config" );
            sbCommand.append( "," );
            sbCommand.append( "BmrDba.BMR_System" );
            sbCommand.append( "\" -where \"" );
            sbCommand.append( "BmrDba.BMR_Config.Type" );
            sbCommand.append( "=" ).append( 1 );
            sbCommand.append( " AND " );
            sbCommand.append( "BmrDba.BMR_Config.Id" );
            sbCommand.append( "=" );
            sbCommand.append( "BmrDba.BMR_System.ConfigId" );
            sbCommand.append( "\"" );
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendToServerNoCharTrans( sbCommand.toString() );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            Bmr vReturnData[]= new Bmr[0];
            if( oBmrObject != null ) {
                vReturnData= new Bmr[1];
                vReturnData[0]= oBmrObject;
            }
            ServerPacket spSpacket= new ServerPacket( getStatusCode(), null, messages_, vReturnData );
            // Only a status-0 packet is handed to ICache.updateCache for this server. A failed
            // query is never served from the cache, so the next non-refresh call queries again.
            if( getStatusCode() == 0 ) {
                ICache.updateCache( 26, serverName_, spSpacket );
            }

            return spSpacket;
        }
    }

    /**
     * Runs bmrprep -discover for the given address and returns the status and messages through
     * sendAndNoParse. String options are appended as given, so a null required value appears as
     * the text null.
     */
    public ServerPacket prepareToDiscover( String sClientIP, String sClientNetMask, String sClientGW, String sServerIP,
        String sGatewayIP, String sClientMAC, String sSourceConfig, String sNewClientName, boolean bVerbose,
        boolean bRunPreprep, String sPort, String sArchitecture ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrprep\"" );
            // Each option opens with the quote that closes the previous value. With no MAC,
            // gateway, port or architecture, the line reads -discover -address "ip" -newconfig
            // "name" -srt "src" -default "gw" -netmask "mask" -server "srv", with the final quote
            // added after the optional options.
            sbCommand.append( " -discover -address \"" );
            sbCommand.append( sClientIP );
            sbCommand.append( "\" -newconfig \"" );
            sbCommand.append( sNewClientName );
            sbCommand.append( "\" -srt \"" );
            sbCommand.append( sSourceConfig );
            sbCommand.append( "\" -default \"" );
            sbCommand.append( sClientGW );
            sbCommand.append( "\" -netmask \"" );
            sbCommand.append( sClientNetMask );
            // The MAC option needs a non-empty value. Gateway, console port and architecture are
            // added for any non-null value, including an empty string.
            if( sClientMAC != null && sClientMAC.length() > 0 ) {
                sbCommand.append( "\" -mac \"" );
                sbCommand.append( sClientMAC );
            }
            sbCommand.append( "\" -server \"" );
            sbCommand.append( sServerIP );
            if( sGatewayIP != null ) {
                sbCommand.append( "\" -gateway \"" );
                sbCommand.append( sGatewayIP );
            }
            // Add port and architecture information here
            if( sPort != null ) {
                sbCommand.append( "\" -console \"" );
                sbCommand.append( sPort );
            }
            if( sArchitecture != null ) {
                sbCommand.append( "\" -architecture \"" );
                sbCommand.append( sArchitecture );
            }
            // This quote closes the last value written. The flag-only options after it carry no
            // values.
            sbCommand.append( "\"" );
            if( bVerbose ) {
                sbCommand.append( " -logging " );
            }
            if( bRunPreprep ) {
                sbCommand.append( " -runep " );
            }
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendAndNoParse( sbCommand.toString(), "prepareToDiscover()" );
        }
        return vCommandOutput;
    }

    /**
     * Mapping Volume groups -- UNIX Case (by name) bmrconfig -operation map
     * -resource volumegroup -name avolumegroup -client clientname -configuration
     * configname -attributes "maplevel=disk" "disk=c2t0d0" "disk=c2t0d1"
     * "disk=c2t0d2"
     */
    public ServerPacket mapVG( DiskGroup oGroupObj, Disk oDiskArray[], Config oBMRTempConfigObject, boolean bFullMap,
        boolean bExpandNoUsed ) {
        // Maps a disk group onto the listed disks. bFullMap picks maplevel=full over
        // maplevel=disk, and bExpandNoUsed adds simplify=true. Disk listing is off, so oDiskArray
        // supplies the target disks.
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            String sCommand= getMapVGCommand( oGroupObj, oDiskArray, oBMRTempConfigObject, bFullMap, bExpandNoUsed,
                false );
            vCommandOutput= sendAndNoParse( sCommand, "mapVG()" );
        }
        return vCommandOutput;
    }

    /**
     * Mapping Volume groups -- Linux Case(by name) bmrconfig -operation map
     * -resource volumegroup -manager lvm -name [pv1,pv2] -client clientname
     * -configuration configname -attributes "maplevel=disk"
     * "physicalvolume=sda1" "physicalvolume=sda2"...
     **/
    public ServerPacket mapVG( vrts.nbu.admin.bmr.db.LinuxVolumeGroup oVgObj, String sPVArray[], Config oBMRConfig,
        int iMapLevel ) {
        // Maps a Linux volume group by physical volume names. In the LVM builder, iMapLevel 1
        // selects full, 2 selects volume and any other value selects disk level.
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            String sCommand= getMapVGCommand( oVgObj, sPVArray, oBMRConfig, iMapLevel, false );
            vCommandOutput= sendAndNoParse( sCommand, "mapVG()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchDisksForMappingVolume( DDRVolWizArgSup oVolumeObj, Vector vDiskObjList ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // The volume command lists disks only when the caller has set getListDisk() on
            // oVolumeObj. The reply lines are matched by name against vDiskObjList.
            String sCommand= getMapVolumeCommand( oVolumeObj );
            vCommandOutput= execParseAndGetDiskObjects( sCommand, vDiskObjList, "fetchDisksForMappingVolume()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchDisksForMapSolNativePartition( DDRVolWizArgSup oPartitionObj, Vector vDiskObjList ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Uses the native partition builder. When listing is on, the names in the reply are
            // resolved against vDiskObjList into disk objects.
            String sCommand= getMapSolarisNativePartitionCommand( oPartitionObj );
            vCommandOutput= execParseAndGetDiskObjects( sCommand, vDiskObjList,
                "fetchDisksForMapSolNativePartition()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchViableLayouts( DDRVolWizArgSup oVolumeObj ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Uses the same command as mapping. When the caller has set listLayouts on oVolumeObj,
            // the builder asks for layouts at a fixed length. The reply lines are returned
            // unparsed as both messages and data.
            String sCommand= getMapVolumeCommand( oVolumeObj );
            // Parse the command and get object
            vCommandOutput= execParseAndGetLayoutObjects( sCommand, "fetchViableLayouts()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchDisksForMappingVG( vrts.nbu.admin.bmr.db.DiskGroup oVgObj, Config oBMRTempConfig,
        boolean bListDisks, Vector vDiskObjList ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Always asks for the full disk list: maplevel=full plus listdisks=true, with no disk
            // array.
            String sCommand= getMapVGCommand( oVgObj, null, oBMRTempConfig, true, false, true );
            // Parse the command and get object
            vCommandOutput= execParseAndGetDiskObjects( sCommand, vDiskObjList, "fetchDisksForMappingVG()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchDisksForMappingVG( vrts.nbu.admin.bmr.db.LinuxVolumeGroup oLinuxVG,
        Config oBMRTempConfig, int miMapLevel, Vector vDiskObjList ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // The map level is passed through unchanged, and disk listing is forced on.
            String sCommand= getMapVGCommand( oLinuxVG, null, oBMRTempConfig, miMapLevel, true );
            // Parse the command and get object
            vCommandOutput= execParseAndGetDiskObjects( sCommand, vDiskObjList, "fetchDisksForMappingVG()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchDisksForMappingZfsPool( ZfsStoragePool oZfsPool, Config oBMRTempConfig,
        Vector vDiskObjList ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Only the pool, the config and the listing flag matter here. The null vectors, the
            // null device type and the copy count of -1 add nothing, because the listdisks branch
            // skips those attributes.
            String sCommand= getMapZfsPoolCommand( oZfsPool, null, null, null, null, null, -1, oBMRTempConfig, true );
            // Parse the command and get object
            vCommandOutput= execParseAndGetDiskObjects( sCommand, vDiskObjList, "fetchDisksForMappingZfsPools()" );
        }
        return vCommandOutput;
    }

    public ServerPacket fetchDisksForMappingDisks( vrts.nbu.admin.bmr.db.Disk oDiskObj, Config oBMRTempConfig,
        boolean bListDisks, Vector vDiskObjList ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Sends the disk mapping command in listing mode, with no disk combination vector.
            String sCommand= getMapDisksCommand( oDiskObj, oBMRTempConfig, null, bListDisks, true );
            // Parse the command and get object
            vCommandOutput= execParseAndGetDiskObjects( sCommand, vDiskObjList, "fetchDisksForMappingDisks()" );
        }
        return vCommandOutput;
    }

    /**
     * Get the vector of candidate object from the string array. The string
     * corresponds to a disk name.
     */
    Object[] getObjectsFromDiskName( String sDisks[], Vector vMainList, String sCallingMethod ) {
        // Turns reply lines into objects by looking each name up in vMainList with
        // Utilities.getObjectByName. Names with no match are dropped, and the order follows
        // sDisks. Null is returned, not an empty array, when nothing matched or sDisks is empty.
        Vector vReturnObjectList= null;
        for( int i= 0; i < sDisks.length; i++ ) {
            String sTemp= sDisks[i];
            if( sCallingMethod != null && sCallingMethod.equals( "fetchDisksForMappingZfsPools()" ) ) {
                // Add "s2" to the disk name for zfs pool
                if( !sTemp.endsWith( "s2" ) && !(sTemp.charAt( sTemp.length() - 2 ) == 's') ) {
                    sTemp= sTemp + "s2";
                }
            }
            Object oTmpObj= Utilities.getObjectByName( vMainList, sTemp );
            if( oTmpObj != null ) {
                if( vReturnObjectList == null ) {
                    vReturnObjectList= new Vector();
                }
                vReturnObjectList.add( oTmpObj );
            }
        }
        if( vReturnObjectList == null ) return null;
        Object oReturnArray[]= new Object[vReturnObjectList.size()];
        vReturnObjectList.copyInto( oReturnArray );
        return oReturnArray;
    }

    private ServerPacket
        execParseAndGetDiskObjects( String sCommand, Vector vMainList, String sCallingMethodName ) {
        // Callers hold serverRequestLock_. This helper stores the reply's status and messages in
        // the inherited fields, then resolves names only on status 0.
        ServerRequestPacket vCommandOutput= sendToServer( sCommand );
        if( vCommandOutput == null ) {
            setStatusCode( -1 );
            errorPrint( sCallingMethodName + ": Null packet" );
        } else {
            setStatusCode( vCommandOutput.statusCode );
            messages_= vCommandOutput.dataFromServer;
        }
        Object oReturnArray[]= null;
        // On a non-zero status the data slot stays null and the packet carries the server's
        // messages. On status 0, each message line is treated as one disk name.
        if( getStatusCode() == 0 ) {
            try {
                oReturnArray= getObjectsFromDiskName( messages_, vMainList, sCallingMethodName );
            } catch( Exception e ) {
                // Any exception during resolution, for example a null messages_ array reaching
                // sDisks.length, is logged. It becomes a -1 packet carrying the exception and the
                // localized check-log message instead of partial results.
                e.printStackTrace();
                errorPrint( "Exception in " + sCallingMethodName + ": " + e.toString() );
                return new ServerPacket( -1, e, new String[]{ LocalizedConstants.ERR_Exception_Occurred_Check_Log }, null );
            }
        }
        return new ServerPacket( getStatusCode(), null, messages_, oReturnArray );
    }

    /**
     * Sends the command and returns the raw reply lines twice, once as messages and once as data,
     * so callers read the server output from the data slot.
     */
    private ServerPacket execParseAndGetPartitionName( String sCommand, String sCallingMethodName ) {
        ServerRequestPacket vCommandOutput= sendToServer( sCommand );
        if( vCommandOutput == null ) {
            setStatusCode( -1 );
            errorPrint( sCallingMethodName + ": Null packet" );
        } else {
            setStatusCode( vCommandOutput.statusCode );
            messages_= vCommandOutput.dataFromServer;
        }
        return new ServerPacket( getStatusCode(), null, messages_, messages_ );
    }

    /**
     * Handles the reply exactly as execParseAndGetPartitionName does. fetchViableLayouts relies on
     * the reply lines arriving in the data slot.
     */
    private ServerPacket execParseAndGetLayoutObjects( String sCommand, String sCallingMethodName ) {
        ServerRequestPacket vCommandOutput= sendToServer( sCommand );
        if( vCommandOutput == null ) {
            setStatusCode( -1 );
            errorPrint( sCallingMethodName + ": Null packet" );
        } else {
            setStatusCode( vCommandOutput.statusCode );
            messages_= vCommandOutput.dataFromServer;
        }
        return new ServerPacket( getStatusCode(), null, messages_, messages_ );

    }

    /**
     * Disk/Raw Volume Mapping
     *
     */
    public ServerPacket mapVolume( DDRVolWizArgSup oVolInput ) {
        // Sends the map command built from the wizard arguments and returns only the status and
        // messages.
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            String sCommand= getMapVolumeCommand( oVolInput );
            // send the command to the server
            vCommandOutput= sendAndNoParse( sCommand, "mapVolume()" );
        }
        return vCommandOutput;
    }

    public ServerPacket mapZfsStoragePool( DDRVolWizArgSup oVolArg ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // getResource() is cast to ZfsStoragePool, so any other resource throws
            // ClassCastException before anything is sent.
            String sCommand= getMapZfsPoolCommand( (ZfsStoragePool)oVolArg.getResource(), oVolArg.getSelDisks(),
                oVolArg.getSpareDisks(), oVolArg.getCacheDisks(), oVolArg.getLogDisks(), oVolArg.getLayoutString(),
                oVolArg.getCopies(), oVolArg.getEditableConfigObj(), oVolArg.getListDisk() );
            vCommandOutput= sendAndNoParse( sCommand, "mapZfsStoragePool()" );
        }
        return vCommandOutput;
    }

    public ServerPacket mapPartition( DDRVolWizArgSup oVolInput ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Sends the same command as mapVolume, but execParseAndGetPartitionName also returns
            // the reply lines as data.
            String sCommand= getMapVolumeCommand( oVolInput );
            // send the command to the server
            vCommandOutput= execParseAndGetPartitionName( sCommand, "mapPartition()" );
        }
        return vCommandOutput;
    }

    public ServerPacket mapSolarisNativePartition( DDRVolWizArgSup oVolInput ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Uses the Solaris native partition builder, whose attributes differ from the generic
            // volume command. The reply lines come back as data.
            String sCommand= getMapSolarisNativePartitionCommand( oVolInput );
            // send the command to the server
            vCommandOutput= execParseAndGetPartitionName( sCommand, "mapSolarisNativePartition()" );
        }
        return vCommandOutput;
    }

    private String getMapSolarisNativePartitionCommand( DDRVolWizArgSup oVolInput ) {
        // The quoted resource label is followed by the resource's toString() as the name, and
        // length is the creation size in decimal. In listing mode only listdisks=true follows.
        // Otherwise each disk string from DDRWizardHelper.getDiskString is added, then partid. For
        // size 2048, two disks and partid 3 the attributes read "length=2048" <disk1> <disk2>
        // "partid=3".
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\" -operation map -resource \"" );
        sbCommand.append( oVolInput.getResourceLabel() ).append( "\" " );
        sbCommand.append( " -name \"" ).append( oVolInput.getResource().toString() ).append( "\" " );
        sbCommand.append( " -client \"" ).append( oVolInput.getEditableConfigObj().getClientName() ).append( "\" " );
        sbCommand.append( " -configuration \"" ).append( oVolInput.getEditableConfigObj().getName() ).append( "\" " );
        sbCommand.append( " -attributes " );
        sbCommand.append( " \"length=" ).append( (new Long( oVolInput.getCreationSize() )).toString() ).append( "\" " );
        // specify a list directive to list all disks.
        if( oVolInput.getListDisk() ) {
            sbCommand.append( " \"listdisks=true\" " );
        } else {
            // Append each selected disk
            for( int i= 0; i < oVolInput.getSelDisks().size(); i++ ) {
                sbCommand.append( DDRWizardHelper.getDiskString(oVolInput.getResource(), oVolInput.getSelDisks().get( i )) );
            }
            sbCommand.append( " \"partid=" + oVolInput.getPartid() + "\" " );
        }

        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    private String getMapVGCommand( DiskGroup oGroupObj, Disk oDiskArray[], Config oBMRTempConfigObject,
        boolean bFullMap, boolean bExpandNoUsed, boolean bListDisks ) {
        // Resource and manager labels come from DDRWizardHelper, so one builder serves several
        // disk group kinds. The disk attribute key is physicalvolume= for HpuxVolumeGroup and
        // AixVolumeGroup and disk= for every other group. Two disks on a generic group give
        // "maplevel=disk" "disk=c2t0d0" "disk=c2t0d1".
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\" -operation map -resource " );
        sbCommand.append( DDRWizardHelper.getResourceLabel( oGroupObj, null ) );
        sbCommand.append(DDRWizardHelper.getManagerLabel( oGroupObj) );
        sbCommand.append( " -name \"" ).append( oGroupObj.getName() );
        sbCommand.append( "\" -client \"" );
        sbCommand.append( oBMRTempConfigObject.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfigObject.getName() );
        sbCommand.append( "\" -attributes " );
        if( bFullMap ) {
            sbCommand.append( " \"maplevel=full\" " );
        } else {
            sbCommand.append( " \"maplevel=disk\" " );
        }
        // listdisks=true replaces the disk list entirely, so oDiskArray is ignored in listing
        // mode. A null array in mapping mode simply adds no disks.
        if( bListDisks ) {
            sbCommand.append( " \"listdisks=true\" " );
        } else {
            if( oDiskArray != null ) {
                for( int i= 0; i < oDiskArray.length; i++ ) {
                    if( !((oGroupObj instanceof HpuxVolumeGroup) || (oGroupObj instanceof AixVolumeGroup)) )
                        sbCommand.append( "\"disk=" );
                    else
                        sbCommand.append( "\"physicalvolume=" );
                    sbCommand.append( oDiskArray[i].getName() );
                    sbCommand.append( "\" " );
                }
            }
        }
        // simplify=true is added after either branch, so it also appears in a listing request when
        // bExpandNoUsed is set.
        if( bExpandNoUsed ) sbCommand.append( " \"simplify=true\" " );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    private String getMapVGCommand( LinuxVolumeGroup oVgObj, String sPVArray[], Config oBMRConfig, int iMapLevel,
        boolean bListDisks ) {
        // The resource and manager are fixed to volumegroup and lvm rather than taken from
        // DDRWizardHelper. Each physical volume name becomes a quoted physicalvolume= attribute,
        // for example "physicalvolume=sda1" "physicalvolume=sda2".
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\" " );
        sbCommand.append( "-operation map -resource volumegroup" ).append( " -manager lvm" );
        sbCommand.append( " -name \"" ).append( oVgObj.getName() );
        sbCommand.append( "\" -client \"" );
        sbCommand.append( oBMRConfig.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRConfig.getName() );
        sbCommand.append( "\" -attributes " );

        // This is always disk level map if no option is specified
        if( iMapLevel == 1 ) sbCommand.append( " \"maplevel=full\" " );
        else if( iMapLevel == 2 ) sbCommand.append( " \"maplevel=volume\" " );
        else
            sbCommand.append( " \"maplevel=disk\" " );

        if( bListDisks ) {
            sbCommand.append( " \"listdisks=true\" " );
        } else {
            if( sPVArray != null ) {
                for( int i= 0; i < sPVArray.length; i++ ) {
                    sbCommand.append( "\"physicalvolume=" );
                    sbCommand.append( sPVArray[i] );
                    sbCommand.append( "\" " );
                }
            }
        }
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    private String getMapZfsPoolCommand( ZfsStoragePool oZfsPool, Vector vSelDisks, Vector vSpareDisks,
        Vector vCacheDisks, Vector vLogDisks, String sDevType, int iCopyCount, Config oBMRTempConfig, boolean bListDisks ) {
        // Attributes are added in a fixed order: devtype, the selected disks through
        // getDiskString, then spare=, log= and cache= for each element written with its toString,
        // and finally copies= for a positive count. In listing mode none of these are added.
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\" -operation map -resource " );
        sbCommand.append( DDRWizardHelper.getResourceLabel( oZfsPool, null ) );
        sbCommand.append(DDRWizardHelper.getManagerLabel( oZfsPool) );

        sbCommand.append( " -name \"" ).append( oZfsPool.getName() );
        sbCommand.append( "\" -client \"" );
        sbCommand.append( oBMRTempConfig.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfig.getName() );
        sbCommand.append( "\" -attributes " );

        if( bListDisks ) {
            sbCommand.append( " \"listdisks=true\" " );
        } else {

            // for ZFS type must be there with each disk
            if( sDevType != null && sDevType != "" ) {
                sbCommand.append( " \"devtype=" ).append( sDevType ).append( "\" " );
            }

            // Each vector is checked for null and size on its own, so any of them may be null. A
            // pool with two selected disks and one spare yields devtype, two disk strings and
            // "spare=<name>", in that order.
            if( vSelDisks != null && vSelDisks.size() > 0 ) {
                for( int i= 0; i < vSelDisks.size(); i++ ) {
                    sbCommand.append( DDRWizardHelper.getDiskString(oZfsPool, vSelDisks.get( i )) );
                }
            }

            if( vSpareDisks != null && vSpareDisks.size() > 0 ) {
                for( int i= 0; i < vSpareDisks.size(); i++ ) {
                    sbCommand.append( " \"spare=" ).append( vSpareDisks.get( i ) ).append( "\" " );
                }
            }
            if( vLogDisks != null && vLogDisks.size() > 0 ) {
                for( int i= 0; i < vLogDisks.size(); i++ ) {
                    sbCommand.append( " \"log=" ).append( vLogDisks.get( i ) ).append( "\" " );
                }
            }
            if( vCacheDisks != null && vCacheDisks.size() > 0 ) {
                for( int i= 0; i < vCacheDisks.size(); i++ ) {
                    sbCommand.append( " \"cache=" ).append( vCacheDisks.get( i ) ).append( "\" " );
                }
            }
            // The fetch path passes -1, and a zero or negative count leaves the attribute out.
            if( iCopyCount > 0 ) {
                sbCommand.append( " \"copies=" ).append( iCopyCount ).append( "\" " );
            }

        }
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    private String getMapVolumeCommand( DDRVolWizArgSup oVolInput ) {
        // This builder drives mapVolume, mapPartition, fetchViableLayouts and
        // fetchDisksForMappingVolume. Which attributes appear depends on the listLayouts and
        // listDisk flags stored in oVolInput, so callers set those flags before calling.
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\" -operation map -resource \"" );
        sbCommand.append( oVolInput.getResourceLabel() ).append( "\" " );
        sbCommand.append( " -name \"" ).append( oVolInput.getResource().toString() ).append( "\" " );
        sbCommand.append( " -client \"" ).append( oVolInput.getEditableConfigObj().getClientName() ).append( "\" " );
        sbCommand.append( " -configuration \"" ).append( oVolInput.getEditableConfigObj().getName() ).append( "\" " );
        sbCommand.append(DDRWizardHelper.getManagerLabel( oVolInput.getResource() ));

        // Append the attributes
        sbCommand.append( " -attributes " );

        if( oVolInput.getDisk_VolGroupName() != null ) {
            // The disk group attribute is written only for VxvmVolume resources. For any other
            // resource, a non-null group name is ignored.
            if( oVolInput.getResource() instanceof VxvmVolume ) {
                sbCommand.append( " \"diskgroup=" );
                sbCommand.append( oVolInput.getDisk_VolGroupName() ).append( "\" " );
            }
        }

        // Layout listing sends a fixed length of 1024*1024 = 1048576, or no length for a
        // ZfsStoragePool. It skips every other attribute, including the selected disks.
        if( oVolInput.getListLayouts() ) {
            sbCommand.append( " \"listlayouts=true\" " );
            if( !(oVolInput.getResource() instanceof ZfsStoragePool) ) {
                sbCommand.append( " \"length=" ).append( (new Long( 1024 * 1024 )).toString() );
                sbCommand.append( "\" " );
            }
        } else {
            sbCommand.append( " \"length=" ).append( (new Long( oVolInput.getCreationSize() )).toString() );
            sbCommand.append( "\" " );
            // Map level string
            sbCommand.append( DDRWizardHelper.getVolMapLevelString(oVolInput.getSelFSOption()) );

            if( oVolInput.getLayoutString() != null && oVolInput.getLayoutString() != "" ) {
                sbCommand.append( " \"layout=" ).append( oVolInput.getLayoutString() ).append( "\" " );
            }

            // The column count is written as stripes= for SvmVolume and columns= otherwise. Stripe
            // width is chunklength= for LinuxMultiDevice, interlace= for SvmVolume and
            // stripewidth= otherwise. Zero or negative values omit the attribute. An SvmVolume
            // with 3 columns and width 64 gives "stripes=3" "interlace=64".
            if( oVolInput.getColumns() > 0 ) {
                if( oVolInput.getResource() instanceof SvmVolume ) sbCommand.append( " \"stripes=" );
                else
                    sbCommand.append( " \"columns=" );

                sbCommand.append( (new Integer( oVolInput.getColumns() )).toString() ).append( "\" " );
            }

            if( oVolInput.getStripeWidth() > 0 ) {
                if( oVolInput.getResource() instanceof LinuxMultiDevice ) sbCommand.append( " \"chunklength=" );
                else if( oVolInput.getResource() instanceof SvmVolume ) sbCommand.append( " \"interlace=" );
                else
                    sbCommand.append( " \"stripewidth=" );

                sbCommand.append( (new Integer( oVolInput.getStripeWidth() )).toString() ).append( "\" " );
            }

            if( oVolInput.getCopies() > 0 ) {
                // Copy Count
                sbCommand.append( " \"copies=" ).append( (new Integer( oVolInput.getCopies() )).toString() );
                sbCommand.append( "\" " );
            }

            // Logging is sent only when the argument object asks for it, and then always
            // explicitly as true or false.
            if( oVolInput.getPassLoggingAttribInCommand() ) {
                // Logging
                if( oVolInput.getEnableLogs() ) {
                    sbCommand.append( " \"logging=true\" " );
                } else {
                    sbCommand.append( " \"logging=false\" " );
                }
            }
            // specify a list directive to list all disks.
            if( oVolInput.getListDisk() ) {
                sbCommand.append( " \"listdisks=true\" " );
            } else {
                // Append each selected disk
                for( int i= 0; i < oVolInput.getSelDisks().size(); i++ ) {
                    sbCommand.append( DDRWizardHelper.getDiskString(oVolInput.getResource(), oVolInput.getSelDisks().get( i )) );
                }
            }
        }
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    public ServerPacket mapDisk( Disk oDisks, Config oBMRTempConfigObject, Vector vPVComb, boolean bPVOverride ) {
        // Maps one disk onto the disks in vPVComb, each added as a disk= attribute, with listing
        // mode off.
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            String sCommand= this.getMapDisksCommand( oDisks, oBMRTempConfigObject, vPVComb, bPVOverride, false );
            vCommandOutput= sendAndNoParse( sCommand, "mapDisk()" );
        }
        return vCommandOutput;
    }

    public ServerPacket addPV( Disk oDiskObj, Config oBMRTempConfig, long nSize, boolean bCreateVPartition ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= getAddPVCommand( oDiskObj, oBMRTempConfig, nSize, bCreateVPartition );
            vCommandOutput= sendAndNoParse( sCommand, "addPV()" );
        }
        return vCommandOutput;
    }

    private String getMapDisksCommand( Disk oDiskObj, Config oBMRTempConfigObject, Vector vPVComb, boolean bPVOverride,
        boolean bListDisks ) {
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        // The resource keyword is nativedisk for SolarisNativeDisk, physicalvolume for
        // HpuxPhysicalVolume and disk for any other Disk, tested in that order. The manager label
        // follows the quoted name.
        sbCommand.append( "bmrconfig\" -operation map -resource " );
        if( oDiskObj instanceof SolarisNativeDisk ) {
            sbCommand.append( "nativedisk" );
        } else if( oDiskObj instanceof HpuxPhysicalVolume ) {
            sbCommand.append( "physicalvolume" );
        } else {
            sbCommand.append( "disk" );
        }
        sbCommand.append( " -name \"" ).append( oDiskObj.getName() ).append( "\"" );
        sbCommand.append(DDRWizardHelper.getManagerLabel( oDiskObj ));
        sbCommand.append( " -client \"" );
        sbCommand.append( oBMRTempConfigObject.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfigObject.getName() );
        sbCommand.append( "\" -attributes " );
        if( bListDisks ) {
            sbCommand.append( " \"listdisks=true\" " );
        } else {
            if( vPVComb != null ) {
                // Elements of vPVComb are cast to Disk, so a vector holding anything else throws
                // ClassCastException. A null vector adds no disks.
                for( int i= 0; i < vPVComb.size(); i++ ) {
                    sbCommand.append( "\"disk=" ).append( ((Disk)vPVComb.get( i )).getName() );
                    sbCommand.append( "\" " );
                }
            }

        }
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    private String getAddPVCommand( Disk oDiskObj, Config oBMRTempConfig, long nSize, boolean bCreateVPartition ) {
        // Builds "<bin>bmrconfig" -operation add -resource physicalvolume -manager lvm -name "sda"
        // -client "c" -configuration "cfg" -attributes "length=1024" "createpart=true". The size
        // is written as a plain decimal long.
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\" -operation add -resource physicalvolume -manager lvm -name \"" );
        sbCommand.append( oDiskObj.getName() ).append( "\"" );

        sbCommand.append( " -client \"" );
        sbCommand.append( oBMRTempConfig.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfig.getName() );
        sbCommand.append( "\" -attributes " );
        sbCommand.append( "\"" ).append( "length=" );
        sbCommand.append( nSize ).append( "\"" );
        if( bCreateVPartition ) sbCommand.append( " \"createpart=true\"" );
        return sbCommand.toString();
    }

    public ServerPacket modifyDiskAttributes( int nOption, Disk oDiskObj, Config oBMRTempConfigObject ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\" -operation change -resource " );
            sbCommand.append( DDRWizardHelper.getResourceLabel( oDiskObj, null ) );
            sbCommand.append( " -name \"" ).append( oDiskObj.getName() );
            sbCommand.append( "\" -client \"" );

            sbCommand.append( oBMRTempConfigObject.getClientName() );
            sbCommand.append( "\" -configuration \"" );
            sbCommand.append( oBMRTempConfigObject.getName() );
            sbCommand.append( "\" -attributes " );
            // nOption 1 and 2 set restricted to true or false; 3 and 4 set type to dynamic or
            // basic. Any other value leaves -attributes with nothing after it. The manager label
            // is appended after the attribute.
            if( nOption == 1 ) {
                sbCommand.append( " \"restricted=true\" " );
            } else if( nOption == 2 ) {
                sbCommand.append( " \"restricted=false\" " );
            } else if( nOption == 3 ) {
                sbCommand.append( " \"type=dynamic\" " );
            } else if( nOption == 4 ) {
                sbCommand.append( " \"type=basic\" " );
            }

            sbCommand.append(DDRWizardHelper.getManagerLabel( oDiskObj ) );

            sbCommand.append( " -_version " ).append( " 1 " );

            // Send and get the output
            vCommandOutput= sendAndNoParse( sbCommand.toString(), "modifyDiskAttributes()" );
        }
        return vCommandOutput;
    }

    /**
     * Change resource attributes.
     *
     */
    public ServerPacket changeResourceAttributes( DDRChangePropertiesArgSupplier oChangePropTask ) {
        // Set the operation here.
        if( oChangePropTask.getOperation() == null ) {
            // Only a null operation is defaulted. The argument object itself is changed, so later
            // uses of the same object keep the value change.
            oChangePropTask.setOperation( "change" );
        }
        return operationOnResource( oChangePropTask );
    }

    /**
     * Operation on resource.
     *
     */
    public ServerPacket operationOnResource( DDRChangePropertiesArgSupplier oChangePropTask ) {
        // The operation, resource type and resource name come straight from the argument object.
        // Its editable config supplies the client and configuration names.
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\" -operation " );
            sbCommand.append( oChangePropTask.getOperation() );
            sbCommand.append( " -resource \"" );
            sbCommand.append( oChangePropTask.getResourceType() );
            sbCommand.append( "\" -name \"" );
            sbCommand.append( oChangePropTask.getResourceName() );
            sbCommand.append( "\" " );
            sbCommand.append(DDRWizardHelper.getManagerLabel( oChangePropTask.getResource() ));

            sbCommand.append( " -client \"" );

            Config oBMRTempConfigObject= oChangePropTask.getEditableConfig();
            sbCommand.append( oBMRTempConfigObject.getClientName() );
            sbCommand.append( "\" -configuration \"" );
            sbCommand.append( oBMRTempConfigObject.getName() );
            sbCommand.append( "\" " );
            Vector vAttributes= oChangePropTask.getAttributes();
            // -attributes is added only for a non-empty vector. Each element is appended exactly
            // as stored, with no quotes or spaces added, so each string must carry its own quoting
            // and separating spaces, such as ' "size=10" '.
            if( vAttributes != null && !vAttributes.isEmpty() ) {
                sbCommand.append( " -attributes " );
                for( int i= 0; i < vAttributes.size(); i++ ) {
                    sbCommand.append( (String)vAttributes.get( i ) );
                }
            }
            // -force is added when the argument object asks for it, after the attributes and
            // before the version option.
            if( oChangePropTask.getForceNeeded() ) {
                sbCommand.append( " -force " );
            }
            sbCommand.append( " -_version " ).append( " 1 " );
            // Send and get the output
            vCommandOutput= sendAndNoParse( sbCommand.toString(), "operationOnResource()" );
        }
        return vCommandOutput;
    }

    public ServerPacket mapNetworkInterface( Config oBMRTempConfig, NetworkInterface oNicObj, String sMacAddr,
        boolean bDhcpEnabled, boolean bBootInterface ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= this.getMapOrChangeNetworkInterfaceCommand( MAP, oBMRTempConfig, oNicObj, sMacAddr,
                bDhcpEnabled, bBootInterface );
            // MAP selects the map operation. The NIC is named by oNicObj, and the MAC, DHCP and
            // boot flags become attributes.
            vCommandOutput= sendAndNoParse( sCommand, "mapNetworkInterface()" );
        }
        return vCommandOutput;
    }

    public ServerPacket changeNetworkInterface( Config oBMRTempConfig, NetworkInterface oNicObj, String sMacAddr,
        boolean bDhcpEnabled, boolean bBootInterface ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= this.getMapOrChangeNetworkInterfaceCommand( CHANGE, oBMRTempConfig, oNicObj, sMacAddr,
                bDhcpEnabled, bBootInterface );
            // Uses the same builder with CHANGE, so the command differs from mapNetworkInterface
            // only in the operation word.
            vCommandOutput= sendAndNoParse( sCommand, "changeNetworkInterface()" );
        }
        return vCommandOutput;
    }

    /**
     * E.g., bmrconfig -operation map -resource nic -name
     * Local_Area_Connection_2 -client clientname -configuration configname
     * -attributes "mac=00-00-00-00-00-00" "dhcp=true" "boot=true"
     */
    private String getMapOrChangeNetworkInterfaceCommand( int iOperation, Config oBMRTempConfig,
        NetworkInterface oNicObj, String sMacAddr, boolean bDhcpEnabled, boolean bBootInterface ) {
        // For MAP with NIC eth0, MAC m, DHCP off and boot on, the text reads -operation  map
        // -resource nic -name "eth0" -client "c" -configuration "cfg" -attributes "mac=m"
        // "dhcp=false" "boot=true". Booleans are written as true or false, and a null MAC becomes
        // mac=null.
        String sOperationLabel= "";
        if( iOperation == MAP ) sOperationLabel= " map ";
        if( iOperation == CHANGE ) sOperationLabel= " change ";

        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        sbCommand.append( " -operation " );
        sbCommand.append( sOperationLabel );
        sbCommand.append( "-resource nic -name \"" ).append( oNicObj.getName() );
        sbCommand.append( "\" -client \"" );
        sbCommand.append( oBMRTempConfig.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfig.getName() );
        sbCommand.append( "\" -attributes " );
        sbCommand.append( "\"mac=" ).append( sMacAddr ).append( "\"" );
        sbCommand.append( " \"dhcp=" ).append( bDhcpEnabled ).append( "\"" );
        sbCommand.append( " \"boot=" ).append( bBootInterface ).append( "\"" );
        sbCommand.append( " -_version " ).append( " 1 " );

        return sbCommand.toString();
    }

    public ServerPacket removeAllNetworkIdsOfInterface( Config oBMRTempConfig, NetworkInterface oNicObj ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command

            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\"" );
            sbCommand.append( " -operation " );
            sbCommand.append( " change " );
            sbCommand.append( "-resource nic -name \"" ).append( oNicObj.getName() );
            sbCommand.append( "\" -client \"" );
            sbCommand.append( oBMRTempConfig.getClientName() );
            sbCommand.append( "\" -configuration \"" );
            sbCommand.append( oBMRTempConfig.getName() );
            sbCommand.append( "\" -attributes " );
            // The command carries only this one attribute, written exactly as clearAll= true with
            // a space after the equals sign. No other NIC attribute is sent.
            sbCommand.append( "\"clearAll= true\"" );
            sbCommand.append( " -_version " ).append( " 1 " );

            vCommandOutput= sendAndNoParse( sbCommand.toString(), "removeAllNetworkIdsOfInterface()" );
        }
        return vCommandOutput;
    }

    /**
     * Adds a network identity (ip) to a client configuration
     *
     */
    public ServerPacket addNetworkIdentity( Config oBMRTempConfig, NetworkIdentity oNetworkIdentity,
        String sAddress, NetworkInterface oNicObj, String sNetmask, String sFqdn ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= getAddOrChangeNetIdCommand( ADD, "", oBMRTempConfig, oNetworkIdentity, oNicObj,
                sAddress, sNetmask, sFqdn );
            // For ADD the -name is the new address itself. The builder does not read the empty old
            // name in that case.
            vCommandOutput= sendAndNoParse( sCommand, "addNetworkIdentity()" );
        }
        return vCommandOutput;
    }

    public ServerPacket changeNetworkIdentity( Config oBMRTempConfig, String sOldName, NetworkIdentity oNetIdentity,
        String sAddress, NetworkInterface oNicObj, String sNetmask, String sFqdn ) {
        ServerPacket vCommandOutput= null;

        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= this.getAddOrChangeNetIdCommand( CHANGE, sOldName, oBMRTempConfig, oNetIdentity,
                oNicObj, sAddress, sNetmask, sFqdn );
            // For CHANGE the -name is sOldName while the address attribute carries the new value,
            // so one command can rename an address.
            vCommandOutput= sendAndNoParse( sCommand, "changeNetworkIdentity()" );
        }
        return vCommandOutput;
    }

    private String getAddOrChangeNetIdCommand( int iOperationType, String sOldName, Config oBMRTempConfig,
        NetworkIdentity oNetIdentity, NetworkInterface oNicObj, String sAddress, String sNetmask, String sFqdn ) {
        // Other operation types leave both the operation word and the name empty. Adding address
        // a1 on eth0 yields -operation  add -resource ip -name "a1" ... -attributes
        // "interface=eth0" "address=a1" "netmask=..." "fqdn=...". A null netmask or fqdn is
        // written as the text null.
        String sOperationLabel= "";
        String sIPressName_Temp= "";
        if( iOperationType == ADD ) {
            sOperationLabel= " add ";
            sIPressName_Temp= sAddress;
        }
        if( iOperationType == CHANGE ) {
            sOperationLabel= " change ";
            sIPressName_Temp= sOldName;
        }

        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        sbCommand.append( " -operation " );
        sbCommand.append( sOperationLabel );
        sbCommand.append( "-resource ip -name \"" ).append( sIPressName_Temp );
        sbCommand.append( "\" -client \"" );
        sbCommand.append( oBMRTempConfig.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfig.getName() );
        sbCommand.append( "\" -attributes " );
        sbCommand.append( " \"interface=" ).append( oNicObj.getName() ).append( "\"" );
        sbCommand.append( " \"address=" ).append( sAddress ).append( "\"" );
        sbCommand.append( " \"netmask=" ).append( sNetmask ).append( "\"" );
        sbCommand.append( " \"fqdn=" ).append( sFqdn ).append( "\"" );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    /**
     * Adds a static host to a client specific configuration.
     */
    public ServerPacket addHost( HostList oHList, String sNicName, Config oBMRTempConfig ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= this.getAddOrChangeHostCommand( oHList, "", sNicName, null, 0, oBMRTempConfig, ADD );
            // Adding uses the host's own name and role. The empty old name keeps the newname and
            // newrole attributes out, and for ADD the builder does not read the null reference NIC
            // or the role 0.
            vCommandOutput= sendAndNoParse( sCommand, "addHosts()" );
        }
        return vCommandOutput;
    }

    /**
     * Changes an existing host in a client specific configuration.
     */
    public ServerPacket changeHost( HostList oHList, String sOldName, String sNicName, String sRefNicName, int iOldRole,
        Config oBMRTempConfig ) {
        ServerPacket vCommandOutput= null;

        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= this.getAddOrChangeHostCommand( oHList, sOldName, sNicName, sRefNicName, iOldRole,
                oBMRTempConfig, CHANGE );
            // Changing passes the old name and old role so the command addresses the existing
            // entry, while oHList supplies the new values.
            vCommandOutput= sendAndNoParse( sCommand, "changeHosts()" );
        }
        return vCommandOutput;
    }

    private String getAddOrChangeHostCommand( HostList oHList, String sOldName, String sNicName, String sRefNicName,
        int iOldRole, Config oBMRTempConfig, int iOperation ) {
        String sOperationLabel= "";
        String sHostName= "";
        int iRole= 0;

        // For ADD, the name and role come from oHList. For CHANGE, they are the old name and old
        // role, so the role attribute written below is the existing role. Role numbers become
        // strings through DDRWizardHelper.getHostRoleStringForCmdline.
        if( iOperation == ADD ) {
            sOperationLabel= " add ";
            sHostName= oHList.getName();
            iRole= oHList.getRole();
        }
        if( iOperation == CHANGE ) {
            sOperationLabel= " change ";
            sHostName= sOldName;
            iRole= iOldRole;
        }

        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        sbCommand.append( " -operation " );
        sbCommand.append( sOperationLabel );
        sbCommand.append( "-resource host -name \"" ).append( sHostName ).append( "\" " );
        sbCommand.append( " -client \"" ).append( oBMRTempConfig.getClientName() ).append( "\" " );
        sbCommand.append( " -configuration \"" ).append( oBMRTempConfig.getName() ).append( "\" " );
        sbCommand.append( " -attributes " );
        sbCommand.append( " \"ipaddress=" ).append( oHList.getIPAddress() ).append( "\" " );
        sbCommand.append( " \"gateway=" ).append( oHList.getGateway() ).append( "\" " );
        sbCommand.append( " \"role=" ).append( DDRWizardHelper.getHostRoleStringForCmdline( iRole ) ).append( "\" " );

        // A non-empty sNicName is always sent. An empty or null one sends nothing for ADD. For
        // CHANGE, an empty nicname= is sent only when both the old and the new role strings start
        // with dns.
        if( sNicName != null && sNicName.length() > 0 ) {
            sbCommand.append( " \"nicname=" ).append( sNicName ).append( "\" " );
        } else {
            if( iOperation == CHANGE ) {
                // when both the old and the new role are dns roles an empty
                // nic name is passed.
                String sOldType= DDRWizardHelper.getHostRoleStringForCmdline( iRole );
                String sNewType= DDRWizardHelper.getHostRoleStringForCmdline( oHList.getRole() );

                if( sOldType != null && sNewType != null && sOldType.startsWith( "dns" )
                    && sNewType.startsWith( "dns" ) ) {
                    sbCommand.append( " \"nicname=" );
                    sbCommand.append( "\" " );
                }
            }
        }
        // The rename block depends on sOldName, not on the operation. With old name h1, new name
        // h2 and reference NIC eth1 it appends "newname=h2" "newrole=<new role>"
        // "newnicname=eth1".
        if( sOldName != null && sOldName.length() > 0 ) {
            sbCommand.append( " \"newname=" ).append( oHList.getName() ).append( "\" " );
            sbCommand.append( " \"newrole=" ).append( DDRWizardHelper.getHostRoleStringForCmdline( oHList.getRole() ) )
                .append( "\" " );
            if( sRefNicName != null && sRefNicName.length() > 0 ) {
                sbCommand.append( " \"newnicname=" ).append( sRefNicName ).append( "\" " );
            }
        }
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    /**
     * Changes the node ip address of the NetBackup client (esm) in the
     * configuration.
     */
    public ServerPacket changeNBUClientProperties( Config oBMRTempConfig, Esm oOldEsmObj, Esm oNewEsmObj ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= getChangeNBUClientPropertiesCommand( oBMRTempConfig, oNewEsmObj );
            vCommandOutput= sendAndNoParse( sCommand, "changeNBUClientProperties()" );
        }
        return vCommandOutput;
    }

    private String getChangeNBUClientPropertiesCommand( Config oBMRTempConfig, Esm oNewEsmObj ) {
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        sbCommand.append( " -operation change " );
        sbCommand.append( "-resource " );
        // Unlike most builders here, this one quotes the resource label.
        sbCommand.append( "\"" ).append( DDRWizardHelper.getResourceLabel( oNewEsmObj, null ) ).append( "\" " );
        sbCommand.append( " -name \"" ).append( oNewEsmObj.getNodeName() );
        sbCommand.append( "\" -client \"" );
        sbCommand.append( oBMRTempConfig.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfig.getName() );
        sbCommand.append( "\" -attributes " );
        sbCommand.append( " \"nodeipaddress=" ).append( oNewEsmObj.getNodeIpAddress() ).append( "\" " );

        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    /**
     * Adds a gateway object into client specific configuration.
     */
    public ServerPacket addGateway( Gateway oGateway, NetworkInterface oHostList, Config oBMRTempConfig ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= getAddOrChangeGatewayCommand( oGateway, oHostList, "", oBMRTempConfig, ADD );
            // ADD names the gateway by its own IP address.
            vCommandOutput= sendAndNoParse( sCommand, "addGateway()" );
        }
        return vCommandOutput;
    }

    /**
     * Change an existing gateway object in client specific configuration
     */
    public ServerPacket changeGateway( Gateway oNewGatewayObj, NetworkInterface oNic, String sOldName,
        Config oBMRTempConfig ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= getAddOrChangeGatewayCommand( oNewGatewayObj, oNic, sOldName, oBMRTempConfig, CHANGE );
            // CHANGE names the existing gateway by sOldName and sends the new IP address as
            // newname.
            vCommandOutput= sendAndNoParse( sCommand, "changeGateways()" );
        }
        return vCommandOutput;
    }

    private String getAddOrChangeGatewayCommand( Gateway oGateway, NetworkInterface oHostList, String sOldName,
        Config oBMRTempConfig, int iOperation ) {
        String sOperationLabel= "";
        String sRefName= "";

        // For ADD, the name is getIpAddress() turned into text by string concatenation, and
        // newname repeats the same value. Network, netmask and interface come from the gateway and
        // the NIC in both cases. Other operation values leave the operation word and the name
        // empty.
        if( iOperation == ADD ) {
            sOperationLabel= " add ";
            sRefName= oGateway.getIpAddress() + "";
        }
        if( iOperation == CHANGE ) {
            sOperationLabel= " change ";
            sRefName= sOldName;
        }

        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        sbCommand.append( " -operation " );
        sbCommand.append( sOperationLabel );
        sbCommand.append( "-resource gateway -name \"" ).append( sRefName ).append( "\" " );
        sbCommand.append( " -client \"" ).append( oBMRTempConfig.getClientName() ).append( "\" " );
        sbCommand.append( " -configuration \"" ).append( oBMRTempConfig.getName() ).append( "\" " );
        sbCommand.append( " -attributes " );
        sbCommand.append( " \"network=" ).append( oGateway.getDestNetwork() ).append( "\" " );
        sbCommand.append( " \"netmask=" ).append( oGateway.getDestNetmask() ).append( "\" " );
        sbCommand.append( " \"interface=" ).append( oHostList.getName() ).append( "\" " );
        sbCommand.append( " \"newname=" ).append( oGateway.getIpAddress() ).append( "\" " );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    private String getChangeDefaultGatewayCommand( long nNewDefaultGW, Config oBMRTempConfig ) {
        // Targets the gateway entry named default and sends the new value as an unquoted decimal
        // address attribute, for example "address=12345".
        String sOperationLabel= "change";
        String sRefName= "default";

        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        sbCommand.append( " -operation " );
        sbCommand.append( sOperationLabel );
        sbCommand.append( " -resource gateway -name \"" ).append( sRefName ).append( "\" " );
        sbCommand.append( " -client \"" ).append( oBMRTempConfig.getClientName() ).append( "\" " );
        sbCommand.append( " -configuration \"" ).append( oBMRTempConfig.getName() ).append( "\" " );
        sbCommand.append( " -attributes " );
        sbCommand.append( " \"address=" ).append( nNewDefaultGW ).append( "\" " );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }

    public ServerPacket changeDefaultGateway( Config oBMRTempConfig, long nNewDefaultGW ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            String sCommand= getChangeDefaultGatewayCommand( nNewDefaultGW, oBMRTempConfig );
            // Returns only the status and messages; bmrconfig applies the change on the server.
            vCommandOutput= sendAndNoParse( sCommand, "changeDefaultGateway()" );
        }
        return vCommandOutput;
    }

    public void changeDefaultGateway( Config oBMRTempConfig, long nNewDefaultGW, PortalExceptionListener oExcep ) {

    }

    /**
     * Change cpu speed under system object
     */
    public ServerPacket changeCPU( Config oBMRTempConfig, int nNewCPUSpeed ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\"" );
            // Changes the cpu attribute of the resource named system in the config. The speed is
            // written as a plain integer.
            sbCommand.append( " -operation change -resource system -name system" );
            sbCommand.append( " -client \"" ).append( oBMRTempConfig.getClientName() ).append( "\" " );
            sbCommand.append( " -configuration \"" ).append( oBMRTempConfig.getName() ).append( "\" " );
            sbCommand.append( " -attributes " );
            sbCommand.append( " \"cpu=" ).append( nNewCPUSpeed ).append( "\" " );
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendAndNoParse( sbCommand.toString(), "changeCPU()" );
        }
        return vCommandOutput;
    }

    /**
     * Change memory space under system object
     */
    public ServerPacket changeRAMSize( Config oBMRTempConfig, long nNewRAM ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\"" );
            // Performs the same system change as changeCPU, but with the memory attribute and the
            // long value written in decimal.
            sbCommand.append( " -operation change -resource system -name system" );
            sbCommand.append( " -client \"" ).append( oBMRTempConfig.getClientName() ).append( "\" " );
            sbCommand.append( " -configuration \"" ).append( oBMRTempConfig.getName() ).append( "\" " );
            sbCommand.append( " -attributes " );
            sbCommand.append( " \"memory=" ).append( nNewRAM ).append( "\" " );
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendAndNoParse( sbCommand.toString(), "changeCPU()" );
        }
        return vCommandOutput;
    }

    /**
     * Sends the command and returns the status and messages without parsing.
     */
    private ServerPacket sendAndNoParse( String sCommand, String sCallingMethodName ) {
        // Shared tail for the mapping and change calls. Callers hold serverRequestLock_, and this
        // helper copies the reply's status and messages into the inherited fields before building
        // the packet. A null reply sets status -1 and logs the calling name, and messages_ then
        // still holds the previous request's messages. The data slot is always null.
        ServerRequestPacket vCommandOutput= sendToServer( sCommand );
        if( vCommandOutput == null ) {
            setStatusCode( -1 );
            errorPrint( sCallingMethodName + ": Null packet" );
        } else {
            setStatusCode( vCommandOutput.statusCode );
            messages_= vCommandOutput.dataFromServer;
        }
        return new ServerPacket( getStatusCode(), null, messages_, null );
    }

    /**
     * Returns the config's package links joined with their package rows as a one-element Bmr
     * array, or an empty array when parsing gave null.
     */
    public ServerPacket getConfigPackages( Config oBMRTempConfigObject ) {
        ServerRequestPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            vCommandOutput= sendToServerNoCharTrans( getConfigPackagesCommand( oBMRTempConfigObject ) );
            Exception excep= null;
            Bmr packageObj= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                packageObj= parseXmlAuxData( vCommandOutput );

            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            Bmr vReturnData[]= new Bmr[0];
            if( packageObj != null ) {
                vReturnData= new Bmr[1];
                vReturnData[0]= packageObj;

            }
            return new ServerPacket( getStatusCode(), null, messages_, vReturnData );
        }
    }

    private String getConfigPackagesCommand( Config oBMRTempConfigObject ) {

        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
        sbCommand.append( "BmrDba.BMR_ConfigPackage" );
        sbCommand.append( "," );
        sbCommand.append( "BmrDba.BMR_Package" );
        sbCommand.append( "\" " );
        sbCommand.append( " -where " );
        // The config id filter names the column unqualified as configid, while the join names both
        // tables in full. The id is written unquoted.
        sbCommand.append( "\"configid=" ).append( oBMRTempConfigObject.getId() ).append( " AND " );
        sbCommand.append( "BmrDba.BMR_ConfigPackage.PackageId" );
        sbCommand.append( "=" );
        sbCommand.append( "BmrDba.BMR_Package.Id" ).append( "\"" );
        sbCommand.append( " -_version " ).append( " 1 " );
        return sbCommand.toString();
    }
    /**
     * Adds a package to a particular configuration
     *
     */
    public ServerPacket addPackage( Config oBMRTempConfig, vrts.nbu.admin.bmr.db.Package oSelPackage ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Adds the selected package through the shared package builder with ADD and returns
            // only the status and messages.
            vCommandOutput=
                sendAndNoParse(
                    getAddChangeOrRemovePackagesCommand(ADD, oBMRTempConfig, oSelPackage), "addPackage()");
        }
        return vCommandOutput;
    }

    /**
     * Delete a package from a particular configuration
     *
     */
    public ServerPacket removePackage( Config oBMRTempConfig, vrts.nbu.admin.bmr.db.Package oSelPackage ) {
        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // DELETE uses the same builder. The package is named by its id, so the package object
            // must carry the id stored for this config.
            vCommandOutput=
                sendAndNoParse(
                    getAddChangeOrRemovePackagesCommand(DELETE, oBMRTempConfig, oSelPackage), "removePackage()");
        }
        return vCommandOutput;
    }

    /**
     * Changes package and changes the value for "skip text mode" and
     * "Use only Bmr Discovered Packages" fields
     */
    public ServerPacket changePackage(
        Config oBMRTempConfig,
        vrts.nbu.admin.bmr.db.Package oSelPackage,
        Boolean oSkipTextMode,
        Boolean oUseBmrDiscovered ) {

        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Passes the two optional switches on. A null Boolean leaves that switch out of the
            // command.
            String sCommand= getChangeMSDCommand( oBMRTempConfig, oSelPackage, oSkipTextMode, oUseBmrDiscovered );
            vCommandOutput= sendAndNoParse( sCommand, "changeMSD()" );
        }
        return vCommandOutput;
    }

    private String getChangeMSDCommand(
        Config oBMRTempConfig,
        vrts.nbu.admin.bmr.db.Package oSelPackage,
        Boolean oSkipTextMode,
        Boolean oUseBmrDiscovered ) {
        StringBuffer sbCommand= new StringBuffer( 100 );
        // Extends the CHANGE package command and adds -attributes only when at least one switch is
        // non-null. With skip true and the other switch null, it appends -attributes
        // "skiptextmode=true".
        sbCommand.append( getAddChangeOrRemovePackagesCommand( CHANGE, oBMRTempConfig, oSelPackage ) );
        if( oSkipTextMode != null || oUseBmrDiscovered != null ) sbCommand.append( " -attributes " );

        if( oSkipTextMode != null ) {
            sbCommand.append( " \"skiptextmode=" ).append( oSkipTextMode.booleanValue() ).append( "\"" );
        }
        if( oUseBmrDiscovered != null ) {
            sbCommand.append( " \"usebmrdiscovered=" ).append( oUseBmrDiscovered.booleanValue() ).append( "\"" );
        }
        return sbCommand.toString();
    }

    private String getAddChangeOrRemovePackagesCommand(
        int iOperationType,
        Config oBMRTempConfigObject,
        vrts.nbu.admin.bmr.db.Package oSelPackage ) {
        String sOperationLabel= "";
        if( iOperationType == ADD ) sOperationLabel= " add ";
        if( iOperationType == CHANGE ) sOperationLabel= " change ";
        if( iOperationType == DELETE ) sOperationLabel= " delete ";

        // Constructing the command
        StringBuffer sbCommand= new StringBuffer( 100 );
        sbCommand.append( "\"" );
        sbCommand.append( getNbBinPath() );
        sbCommand.append( "bmrconfig\"" );
        // This builder puts -_version right after the tool name, so getChangeMSDCommand can append
        // attributes at the end of the returned text. Package id 42 gives -name "Driver42". An
        // operation other than ADD, CHANGE or DELETE leaves the operation word empty.
        sbCommand.append( " -_version " ).append( " 1 " );
        sbCommand.append( " -operation " );
        sbCommand.append( sOperationLabel );
        sbCommand.append( "-resource " );
        sbCommand.append(DDRWizardHelper.getResourceLabel( oSelPackage ));
        sbCommand.append( " -name " ).append( "\"Driver" ).append( oSelPackage.getId() ).append( "\"" );
        sbCommand.append( " -client \"" );
        sbCommand.append( oBMRTempConfigObject.getClientName() );
        sbCommand.append( "\" -configuration \"" );
        sbCommand.append( oBMRTempConfigObject.getName() ).append( "\" " );
        return sbCommand.toString();
    }

    /**
     * Initialize the config object for the disk, network, device or driver
     * parts from a source configuration
     */
    public ServerPacket initializeConfig( String sConfigName, String sClientName, String sTargetConfigName,
        String sTargetClientName, int iRestoreOption ) {

        ServerPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\" -operation initialize -resource " );
            // Initializes one part of sConfigName for sClientName from another config.
            // iRestoreOption 1 is network, 2 disk, 3 device and 4 driver; any other value writes
            // no resource keyword after -resource.
            if( iRestoreOption == 2 ) {
                sbCommand.append( " disk " );
            } else if( iRestoreOption == 1 ) {
                sbCommand.append( " network " );
            } else if( iRestoreOption == 3 ) {
                sbCommand.append( " device " );
            } else if( iRestoreOption == 4 ) {
                sbCommand.append( " driver " );
            }
            // sTargetConfigName becomes -sourceconfiguration and sTargetClientName becomes
            // -sourceclient, each only when non-null. The client value's quote is closed by the
            // next source option or by the final quote, so any subset gives balanced quotes, for
            // example -configuration "cfg" -client "c" -sourceconfiguration "src".
            sbCommand.append( " -configuration \"" ).append( sConfigName ).append( "\" -client \"" )
                .append( sClientName );
            if( sTargetConfigName != null ) {
                sbCommand.append( "\" -sourceconfiguration \"" ).append( sTargetConfigName );
            }
            if( sTargetClientName != null ) {
                sbCommand.append( "\" -sourceclient \"" ).append( sTargetClientName );
            }
            sbCommand.append( "\"" );
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendAndNoParse( sbCommand.toString(), "initializeConfig()" );
        }
        return vCommandOutput;
    }

    /**
     * Remove PVs from the configuration
     */
    public ServerPacket removeLinuxPVs( Config oSelBMRConfig, String sPVArray[] ) {
        ServerRequestPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {

            // Sends one LVM physical volume delete per name in a single sendToServer call. The
            // client and configuration values are appended without quotes, while each PV name is
            // quoted. An empty array sends an empty command array.
            StringBuffer sbExecCommand= new StringBuffer( 100 );
            sbExecCommand.append( "\"" );
            sbExecCommand.append( getNbBinPath() );
            sbExecCommand.append( "bmrconfig\"" );
            sbExecCommand.append( " -operation delete -resource physicalvolume -manager lvm" );
            sbExecCommand.append( " -client " ).append( oSelBMRConfig.getClientName() );
            sbExecCommand.append( " -configuration " ).append( oSelBMRConfig.getName() ).append( " -name \"" );

            // The template ends with -name ", so each copy only needs the PV name and the closing
            // quote.
            String sCommandTemplate= sbExecCommand.toString();
            Vector vCommandList= new Vector();

            for( int i= 0; i < sPVArray.length; i++ ) {
                StringBuffer sbCommand= new StringBuffer( sCommandTemplate );
                sbCommand.append( sPVArray[i] ).append( "\"" );
                vCommandList.add( sbCommand.toString() );
            }

            // Send the commands to the master server
            String[] sCommandSet= new String[vCommandList.size()];
            vCommandList.copyInto( sCommandSet );

            vCommandOutput= sendToServer( sCommandSet );
            if( vCommandOutput == null ) {
                setStatusCode( -1 );
                errorPrint( "removeLinuxPV: Null packet" );
            } else {
                setStatusCode( vCommandOutput.statusCode );
                messages_= vCommandOutput.dataFromServer;
            }
        }
        // The packet is built after the synchronized block, from the inherited status and
        // messages_.
        return new ServerPacket( getStatusCode(), null, messages_, null );
    }

    /**
     * Removes a resource. For an svm disk an svm command is sent first and,
     * if the disk is no longer in the unnamed disk set, an svm delete after.
     */
    public ServerPacket removeResource( DDRRemoveActionArgSup oRemoveArg ) {
        // Sends up to three commands. First, for a Solaris disk that VolFind.isSvmDisk reports as
        // svm, an svm-manager command with the requested operation. Then the main command. Then,
        // if the disk still counts as svm and is not in the unnamed disk set, an svm delete. Each
        // command is sent whatever the results of the others.
        ServerRequestPacket oSvmCmdOutput= null;
        String[] oSvmMessages= null;
        int iSvmStatus= 0;
        String[] oSvmDeleteMessages= null;
        int iSvmDeleteStatus= 0;
        synchronized ( serverRequestLock_ ) {
            // Constructing the command
            // check if we removing a SVM disk
            if( oRemoveArg.getResource() instanceof SolarisDisk ) {
                // check if it is a svm disk
                SolarisDisk oTmp= (SolarisDisk)(oRemoveArg.getResource());
                // The svm check reads the editable config's Bmr object from the argument, before
                // any command of this call has run.
                if( VolFind.isSvmDisk( oRemoveArg.getEditableConfigBmrObj(), oTmp.getId(), true ) ) {
                    StringBuffer oCommand= new StringBuffer( 100 );
                    oCommand.append( "\"" );
                    oCommand.append( getNbBinPath() );
                    oCommand.append( "bmrconfig\"" );
                    oCommand.append( " -operation " ).append( oRemoveArg.getOperationLabel() );
                    oCommand.append( " -resource " ).append( oRemoveArg.getResourceLabel() );
                    oCommand.append( " -name \"" ).append( oRemoveArg.getResourceName() ).append( "\"" );
                    oCommand.append( " -client " ).append( oRemoveArg.getEditableConfigObj().getClientName() );
                    oCommand.append( " -configuration " ).append( oRemoveArg.getEditableConfigObj().getName() );
                    oCommand.append( " -manager svm " );
                    if( oRemoveArg.getForce() ) oCommand.append( " -force " );
                    oCommand.append( " -_version " ).append( " 1 " );
                    // send and get the output
                    oSvmCmdOutput= sendToServer( oCommand.toString() );
                    if( oSvmCmdOutput == null ) {
                        iSvmStatus= -1;
                        errorPrint( "removeResource(): Null packet" );
                    } else {
                        // The svm status and messages go into locals rather than the inherited
                        // fields, so the main command's result is kept separately.
                        iSvmStatus= oSvmCmdOutput.statusCode;
                        oSvmMessages= oSvmCmdOutput.dataFromServer;
                    }
                }
            }

            StringBuffer oCommand= new StringBuffer( 100 );
            oCommand.append( "\"" );
            oCommand.append( getNbBinPath() );
            oCommand.append( "bmrconfig\"" );
            oCommand.append( " -operation " ).append( oRemoveArg.getOperationLabel() );
            oCommand.append( " -resource " ).append( oRemoveArg.getResourceLabel() );
            oCommand.append( " -name \"" ).append( oRemoveArg.getResourceName() ).append( "\"" );
            oCommand.append( " -client " ).append( oRemoveArg.getEditableConfigObj().getClientName() );
            oCommand.append( " -configuration " ).append( oRemoveArg.getEditableConfigObj().getName() );
            oCommand.append(DDRWizardHelper.getManagerLabel( oRemoveArg.getResource() ) );

            // Append the attributes
            // In case the attributes is null, keep in mind to send the disk
            // group name too.
            Vector vAttributes= oRemoveArg.getAttributes();

            // -attributes is written when the vector is non-null or a group name is set. A group
            // name on a resource that is not a VxvmVolume, with a null vector, leaves -attributes
            // with nothing after it. Each attribute is wrapped in quotes here, unlike in
            // operationOnResource.
            if( vAttributes != null || oRemoveArg.getDisk_VolGroupName() != null ) {
                oCommand.append( " -attributes " );
                if( oRemoveArg.getDisk_VolGroupName() != null ) {
                    if( oRemoveArg.getResource() instanceof VxvmVolume ) {
                        oCommand.append( "\"diskgroup=" );
                        oCommand.append( oRemoveArg.getDisk_VolGroupName() );
                        oCommand.append( "\" " );
                    }
                }
                if( vAttributes != null ) {
                    for( int i= 0; i < vAttributes.size(); i++ ) {
                        oCommand.append( "\"" );
                        oCommand.append( vAttributes.get( i ) );
                        oCommand.append( "\" " );
                    }
                }
            }
            if( oRemoveArg.getForce() ) oCommand.append( " -force " );

            oCommand.append( " -_version " ).append( " 1 " );

            // send and get the output
            ServerRequestPacket oOutput= sendToServer( oCommand.toString() );

            if( oOutput == null ) {
                setStatusCode( -1 );
                errorPrint( "removeResource(): Null packet" );
            } else {
                setStatusCode( oOutput.statusCode );
                messages_= oOutput.dataFromServer;
            }
            // check if we removing a SVM disk
            if( oRemoveArg.getResource() instanceof SolarisDisk ) {
                // check if it is a svm disk
                SolarisDisk oTmp= (SolarisDisk)(oRemoveArg.getResource());
                // The second isSvmDisk call and the unnamed-set lookup read the same editable Bmr
                // object as the first check.
                if( VolFind.isSvmDisk( oRemoveArg.getEditableConfigBmrObj(), oTmp.getId(), true ) ) {
                    // get the remaining svm disks
                    Vector oVec= VolFind.findDisksinNoNameDiskSet( oRemoveArg.getEditableConfigBmrObj() );
                    // A null list is treated the same as a list without this disk, so the svm
                    // delete is sent in both cases.
                    if( oVec == null || (oVec != null && !oVec.contains( oTmp )) ) {
                        StringBuffer oCommandDelete= new StringBuffer( 100 );
                        oCommandDelete.append( "\"" );
                        oCommandDelete.append( getNbBinPath() );
                        oCommandDelete.append( "bmrconfig\"" );
                        oCommandDelete.append( " -operation " ).append( " delete " );
                        oCommandDelete.append( " -resource " ).append( oRemoveArg.getResourceLabel() );
                        oCommandDelete.append( " -name \"" ).append( oRemoveArg.getResourceName() )
                            .append( "\"" );
                        oCommandDelete.append( " -client " ).append( oRemoveArg.getEditableConfigObj().getClientName() );
                        oCommandDelete.append( " -configuration " ).append( oRemoveArg.getEditableConfigObj().getName() );
                        oCommandDelete.append( " -manager svm " );
                        if( oRemoveArg.getForce() ) oCommandDelete.append( " -force " );

                        oCommandDelete.append( " -_version " ).append( " 1 " );

                        // send and get the output
                        ServerRequestPacket oSvmDeleteCmdOutput= sendToServer( oCommandDelete.toString() );
                        if( oSvmDeleteCmdOutput == null ) {
                            iSvmDeleteStatus= -1;
                            errorPrint( "removeResource(): Null packet" );
                        } else {
                            iSvmDeleteStatus= oSvmDeleteCmdOutput.statusCode;
                            oSvmDeleteMessages= oSvmDeleteCmdOutput.dataFromServer;
                        }
                    }
                }
            }

        }
        // The first svm command's non-zero status wins, then the svm delete's, then the main
        // command's status. If the main command returns 5 while both svm commands return 0, the
        // caller gets 5 with the main messages. If the first svm command returns 3, the caller
        // gets 3 even when the main command succeeded.
        if( iSvmStatus != 0 ) {
            return new ServerPacket( iSvmStatus, null, oSvmMessages, null );
        } else if( iSvmDeleteStatus != 0 ) {
            return new ServerPacket( iSvmDeleteStatus, null, oSvmDeleteMessages, null );
        }
        return new ServerPacket( getStatusCode(), null, messages_, null );
    }

    // This function will be used to query the database for BMRSystem
    // object.
    public ServerPacket getConfigSystemInfo( long nConfigId ) {
        // Queries the BMR_System rows for one config id. Unlike the other queries, the data slot
        // is null rather than an empty array when nothing parsed or m_vSystem is null.
        ServerRequestPacket vCommandOutput= null;
        Bmr oBmrObject= null;

        synchronized ( serverRequestLock_ ) {
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
            sbCommand.append( "BmrDba.BMR_System" );
            sbCommand.append( "\" -where \"" );
            sbCommand.append( "BmrDba.BMR_System.ConfigId" );
            sbCommand.append( "=" ).append( nConfigId );
            sbCommand.append( "\"" ).append( " -_version " ).append( " 1 " );
            vCommandOutput= sendToServerNoCharTrans( sbCommand.toString() );
            Exception excep= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oBmrObject= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            // in an array
            Bmr vReturnData[]= null;
            if( oBmrObject != null && oBmrObject.m_vSystem != null ) {
                vReturnData= new Bmr[1];
                vReturnData[0]= oBmrObject;
            }
            return new ServerPacket( getStatusCode(), null, messages_, vReturnData );
        }
    }

    /**
     * Runs validity check on the client
     */
    public ServerPacket validateClientConfig( Client oSelClient, Config oSelConfig ) // Uses ServerPacket.statusCode
    {
        ServerRequestPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( "bmrconfig\" -operation verify" );
            // The client value comes from oSelClient.getHostName(), not from the config's client
            // name, and the configuration is named by oSelConfig.
            sbCommand.append( " -client \"" ).append( oSelClient.getHostName() );
            sbCommand.append( "\" -configuration \"" ).append( oSelConfig.getName() );
            sbCommand.append( "\" " );
            sbCommand.append( " -_version " ).append( " 1 " );
            vCommandOutput= sendToServer( sbCommand.toString() );
            if( vCommandOutput == null ) {
                setStatusCode( -1 );
                errorPrint( "validateClientConfig(): Null packet" );
            } else {
                setStatusCode( vCommandOutput.statusCode );
                messages_= vCommandOutput.dataFromServer;
            }
            return new ServerPacket( getStatusCode(), null, messages_, null );
        }
    }

    public ServerPacket fetchDeviceIdList( long nWindowsDeviceId ) {
        ServerRequestPacket vCommandOutput= null;
        synchronized ( serverRequestLock_ ) {
            // Joins three tables: device ids linked to the given Windows device through
            // BMR_WindowsDeviceToDeviceIds, also joined to BMR_WindowsDevice. Returns a DeviceIds
            // array, empty when nothing parsed.
            StringBuffer sbCommand= new StringBuffer( 100 );
            sbCommand.append( "\"" );
            sbCommand.append( getNbBinPath() );
            sbCommand.append( COMMAND + "\"" + " -gui -operation query -resource database -table \"" );
            sbCommand.append( "BmrDba.BMR_DeviceIds" );
            sbCommand.append( "," );
            sbCommand.append( "BmrDba.BMR_WindowsDeviceToDeviceIds" );
            sbCommand.append( "," );
            sbCommand.append( "BmrDba.BMR_WindowsDevice" );
            sbCommand.append( "\" -where \"" );
            sbCommand.append( "BmrDba.BMR_WindowsDeviceToDeviceIds.WindowsDeviceId" );
            // The device id is written inside single quotes here, while the two join conditions
            // compare columns directly.
            sbCommand.append( "='" ).append( nWindowsDeviceId ).append( "' AND " );
            sbCommand.append( "BmrDba.BMR_WindowsDeviceToDeviceIds.DeviceIdsId" );
            sbCommand.append( "=" );
            sbCommand.append( "BmrDba.BMR_DeviceIds.Id" );

            sbCommand.append( " AND " );
            sbCommand.append( "BmrDba.BMR_WindowsDeviceToDeviceIds.WindowsDeviceId" );
            sbCommand.append( "=" );
            sbCommand.append( "BmrDba.BMR_WindowsDevice.Id" );

            sbCommand.append( "\"" ).append( " -_version " ).append( " 1 " );
            vCommandOutput= sendToServerNoCharTrans( sbCommand.toString() );
            Exception excep= null;
            Bmr oObj= null;
            try {
                // Have to send the command output to a method which
                // parses the xml and fills the data objects
                oObj= parseXmlAuxData( vCommandOutput );
            } catch( Exception e ) {
                excep= e;
            }
            if( excep != null ) return excepOccuredWhileParsing( excep );
            vrts.nbu.admin.bmr.db.DeviceIds oListOfDevices[]= new DeviceIds[0];
            if( oObj != null && oObj.m_vDeviceIds != null ) {
                oListOfDevices= new DeviceIds[oObj.m_vDeviceIds.size()];
                oObj.m_vDeviceIds.copyInto( oListOfDevices );
            }
            return new ServerPacket( getStatusCode(), null, messages_, oListOfDevices );
        }
    }

    /**
     * Fetches vmware profile options from bmr database
     */
    @SuppressWarnings("unchecked")
    public ServerPacket getVmwareProfileOptions(String inVICName, String inESXServer, String inVcenter,
            String inToolPath, String inDataStore, String inFolder, String inResourcePool, String inDCName,
            ArrayList iNwName, String inVdiskFmt, boolean inOverwriteVM, boolean inBootInstance,
            boolean inStripeNwIf) {
        // Looks up saved VMware profile options that match every given field. The quoted tool path
        // and the argument text go as two array entries to execBypassSanityCheckCommand on a
        // ServerRequest taken from ServerRequestPool. The finally block always returns that
        // request to the pool.
        synchronized(serverRequestLock_ ) {
            StringBuffer command = new StringBuffer(100);
            command.append("-gui -operation query -resource database ");
            command.append("-table \"").append("BmrDba.BMR_VmwareProfileOptions");
            command.append("\" -where \"");
            // Each value opens a single-quoted literal that is closed by the next ' AND ', and the
            // last one by '". String values pass through quoteSqlText.
            command.append("BmrDba.BMR_VmwareProfileOptions.VICName").append("='").append(quoteSqlText(inVICName));
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.ToolPath").append("='").append(quoteSqlText(inToolPath));
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.EsxServer").append("='").append(quoteSqlText(inESXServer));
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.VCenterServer").append("='").append(quoteSqlText(inVcenter));
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.DataStore").append("='").append(quoteSqlText(inDataStore));
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.ResourcePool").append("='").append(quoteSqlText(inResourcePool));
                String field = inFolder;
                // A null Folder or DataCenter, or one equal to None in any letter case, is matched
                // against the empty string: inFolder None gives Folder=''.
                if(field != null && !field.equalsIgnoreCase("None"))
                {
                    command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.Folder").append("='").append(quoteSqlText(inFolder));
                }else{
                    command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.Folder").append("='").append("");
                }
                field = inDCName;
                 if(field != null && !field.equalsIgnoreCase("None"))
                {
                    command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.DataCenter").append("='").append(quoteSqlText(inDCName));
                 }else{
                     command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.DataCenter").append("='").append("");
                 }
                // Only the first network name is used. A null or empty list adds no network
                // condition at all.
                if(iNwName != null && iNwName.size() > 0){
                    command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.Network").append("='").
                            append(quoteSqlText(iNwName.get(0).toString()));
                }
                // The disk format is matched as 1 when inVdiskFmt contains THICK (case-sensitive)
                // and as 0 otherwise. A null inVdiskFmt throws NullPointerException, which the
                // ServerException catch below does not handle.
                if(inVdiskFmt.contains("THICK"))
                {
                command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.VdiskFormat").append("='").append(1);
                }else{
                    command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.VdiskFormat").append("='").append(0);
                }
            // The three flags are matched as the strings 1 or 0.
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.OverwriteVM").append("='")
                    .append(inOverwriteVM?"1":"0");
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.BootInstance").append("='")
                    .append(inBootInstance?"1":"0");
            command.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions.StripeNwInterfaces").append("='")
                    .append(inStripeNwIf?"1":"0");
           command.append("'\"");
            command.append(" -_version " ).append( " 1 " );

            Bmr oBmrObject= null;
            String command_array[] = new String[2];
            command_array[0] = "\""+getNbBinPath()+ "bmrs" + "\" ";
            command_array[1] = command.toString();
            VmwareProfileOptions[] vReturnData = new VmwareProfileOptions[0];
            ServerPacket sp = null;
            ServerRequest request = null;
            try {
                // Get one request from the pool and use it.
                request = ServerRequestPool.getInstance().popServerRequest();
                // Note that for the response, we need both the packet and
                // also exception/error message.
                ServerRequestPacket result =
                    request.execBypassSanityCheckCommand(command_array);
                // On status 0 the reply is parsed, and any profile rows are copied into the array,
                // which stays empty when none matched. A non-zero status returns the reply's error
                // message with no data.
                if ( result.statusCode == 0 ) {
                    Exception err = null;
                    try {
                        oBmrObject = parseXmlAuxData(result);
                        if ( oBmrObject != null &&
                                oBmrObject.m_vVmwareProfileOptions != null &&
                                oBmrObject.m_vVmwareProfileOptions.size() > 0) {
                            vReturnData = new VmwareProfileOptions
                                [oBmrObject.m_vVmwareProfileOptions.size()];
                            oBmrObject.m_vVmwareProfileOptions.copyInto( vReturnData );
                        }
                        // This packet takes its status and messages from the inherited fields, not
                        // from result.
                        sp = new ServerPacket( getStatusCode(), null, messages_,
                            vReturnData );
                    }catch( Exception e ) {
                        err = e;
                    }
                    if ( err != null ) {
                        return excepOccuredWhileParsing( err );
                    }
                } else {
                    sp = new ServerPacket( result.statusCode, null,
                        new String[] {result.errorMessage}, null );
                }
            }
            catch( ServerException e ) {
                // A ServerException from the pool or the call goes through
                // excepOccuredWhileParsing, just like a parse failure.
                sp = excepOccuredWhileParsing( e );
            }
            finally
            {
                if ( request != null ) {
                    ServerRequestPool.getInstance().pushServerRequest( request );
                }
            }
            return sp;
        }
    }

    /**
     * Insert vmware profile options into bmrs database
     */
    public ServerPacket insertVmwareProfileOptions(String inVICName, String inESXServer, String inVcenter,
            String inToolPath, String inDataStore, String inFolder, String inResourcePool, String inDCName,
            ArrayList iNwName, String inVdiskFmt, boolean inOverwriteVM, boolean inBootInstance,
            boolean inStripeNwIf) throws PortalException
    {

        // Saves a new profile and validates it. The XML record is written to a server file, loaded
        // with bmrpans, read back by its generated name and passed to doP2VPreRestoreValidation,
        // whose packet is returned. Every path that does not return ends by throwing a
        // PortalException after the pooled request has been pushed back.
        PortalException excep = null;
        StringBuffer command = new StringBuffer();
        // Generate a profile name
        String tempprofile = "B2VProfile_" + String.valueOf(new Date().getTime());
        // The profile name is B2VProfile_ followed by the current time in milliseconds. It is the
        // key for the read-back query below.
        command.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        command.append("<BmrData>");
        command.append("<VmwareProfileOptions>");
        command.append("<Id>").append(0).append("</Id>");
        command.append("<ProfileName>").append(tempprofile).append("</ProfileName>");
        // Text fields pass through Util.forXML. Id, AvailableSize and HiddenProfile are fixed at
        // 0, and ESXCluster is left empty.
        command.append("<VICName>").append(Util.forXML(inVICName)).append("</VICName>");
        command.append("<ToolPath>").append(Util.forXML(inToolPath)).append("</ToolPath>");
        command.append("<EsxServer>").append(Util.forXML(inESXServer)).append("</EsxServer>");
        command.append("<VCenterServer>").append(Util.forXML(inVcenter)).append("</VCenterServer>");
        command.append("<DataStore>").append(Util.forXML(inDataStore)).append("</DataStore>");
        command.append("<AvailableSize>").append(0).append("</AvailableSize>");
        command.append("<Folder>").append(Util.forXML(inFolder)).append("</Folder>");
        command.append("<ResourcePool>").append(Util.forXML(inResourcePool)).append("</ResourcePool>");
        command.append("<DataCenter>").append(Util.forXML(inDCName)).append("</DataCenter>");
        command.append("<ESXCluster></ESXCluster>");
        // As in the lookup, only the first network name is stored. The element is left out when
        // the list is null or empty.
        if(iNwName != null && iNwName.size() > 0){
            command.append("<Network>").append(Util.forXML(iNwName.get(0).toString())).append("</Network>");
        }
        command.append("<VdiskFormat>").append(Util.forXML(inVdiskFmt)).append("</VdiskFormat>");
        command.append("<OverwriteVM>").append(inOverwriteVM?"1":"0").append("</OverwriteVM>");
        command.append("<BootInstance>").append(inBootInstance?"1":"0").append("</BootInstance>");
        command.append("<StripeNwInterfaces>").append(inStripeNwIf?"1":"0").append("</StripeNwInterfaces>");
        command.append("<HiddenProfile>0</HiddenProfile>");
        command.append("</VmwareProfileOptions>");
        command.append("</BmrData>");
        String[] writeCommand = new String[1];
        writeCommand[0] = command.toString();
        ServerRequestPool requestPool =
            ServerRequestPool.getInstance();
        ServerRequest request = null;
        try{
            request = requestPool.popServerRequest();
            // writeFileUTF8 writes the XML on the server. On status 0, dataFromServer[0] is used
            // as the file path for the load.
            ServerRequestPacket results = request.writeFileUTF8(writeCommand);
            if(results.statusCode == 0) // Now run bmrpans load
            {
                // Get the file
                String fileName = results.dataFromServer[0];
                // Run command
                StringBuffer loadCommand = new StringBuffer();
                loadCommand.append("\"").append(getNbBinPath()).
                    append("bmrpans\" -operation load -type insert -in \"");
                loadCommand.append(fileName + "\" ");
                results = request.execCommand(loadCommand.toString(), true);
                // A failed load throws a PortalException directly. It is not a ServerException, so
                // it leaves the method through the finally block without reaching the catch.
                if(results.statusCode != 0) {
                    throw new PortalException(results.statusCode, results.errorMessage);
                }

                StringBuffer queryCommand = new StringBuffer(100);
                queryCommand.append("\"").append(getNbBinPath()).
                    append(COMMAND + "\"").append(" -gui -operation query -resource database -table \"");
                queryCommand.append("BmrDba.BMR_VmwareProfileOptions").append("\" ");
                queryCommand.append("-where \"");
                queryCommand.append("BmrDba.BMR_VmwareProfileOptions.ProfileName");
                queryCommand.append("='").append(tempprofile).append("'\"");
                queryCommand.append(" -_version " ).append( " 1 " );

                // Only the read-back query takes serverRequestLock_, because it is the step that
                // goes through the inherited send method and shared status.
                synchronized ( serverRequestLock_ ) {
                    ServerRequestPacket vCommandOutput= sendToServerNoCharTrans( queryCommand.toString() );
                    Bmr oBmrObject= null;
                    Exception do_excep= null;
                    try {
                        oBmrObject= parseXmlAuxData( vCommandOutput );
                    } catch( Exception e ) {
                        do_excep= e;
                    }
                    // A parse failure returns a -1 packet carrying the exception instead of
                    // throwing.
                    if( do_excep != null ) return new ServerPacket(-1, do_excep, new String[] {LocalizedConstants.ERR_Exception_Occurred_Check_Log}, null );
                    //Lets get the profile options for the one inserted.
                    for(int i=0; oBmrObject != null && i<oBmrObject.m_vVmwareProfileOptions.size(); i++){
                        VmwareProfileOptions vmOptions = (VmwareProfileOptions) oBmrObject.m_vVmwareProfileOptions.get(i);
                        // The name is compared again in Java, so only the row created by this call
                        // is validated.
                        if(vmOptions.getProfileName().equals(tempprofile))
                        {
                            //OK lets run the prevalidate on this one.
                            return doP2VPreRestoreValidation(vmOptions);
                        }
                    }
                    //If control has come so far, the inserted profile was not found.
                    excep = new PortalException(vCommandOutput.statusCode, vCommandOutput.errorMessage);
                }
            }else
            {
                excep = new PortalException(results.statusCode,
                    results.errorMessage);
            }
        }catch(ServerException se){
            // Pool and write failures become a PortalException built from the ServerException's
            // code and message.
            excep = new PortalException(se.getErrorCode(), se.getErrorMsg());
        }
        finally
        {
            if ( request != null ) {
                requestPool.pushServerRequest ( request );
            }
        }
        throw excep;
    }
    /**
     * Runs bmrs verifyb2v on the profile id. On status 0 the data is a one-element array holding
     * the profile name. Otherwise the profile is deleted by name and the data is the single string
     * None.
     */
    public ServerPacket doP2VPreRestoreValidation(VmwareProfileOptions insertedOption) throws PortalException
    {
        ServerRequestPacket results = null;
        StringBuffer query = new StringBuffer();
        PortalException excep = null;
        query.append("\"").append(getNbBinPath()).
            append("bmrs\" -o verifyb2v -r veprofile -veprofiletype 1 -veprofileid \"");
        query.append(insertedOption.getId()+"\" ");
        query.append(" -_version " ).append( " 1 " );

        ServerRequestPool requestPool =
            ServerRequestPool.getInstance();
        ServerRequest request = null;
        try{
            // A pooled request is taken and returned in finally, while the verify and delete go
            // through sendToServerNoCharTrans under serverRequestLock_.
            request = requestPool.popServerRequest();
            synchronized ( serverRequestLock_ ) {
                results = sendToServerNoCharTrans(query.toString());
                if(results.statusCode == 0)
                {
                    // The status and messages in both packets come from the inherited fields.
                    return new ServerPacket( getStatusCode(), null, messages_, new String[]{insertedOption.getProfileName()});
                }else{
                    //Delete the one inserted
                    StringBuffer delQuery = new StringBuffer();
                    delQuery.append("\"").append(getNbBinPath()).append("bmrs\" -operation delete ");
                    delQuery.append("-resource veprofile ");
                    delQuery.append("-name \"").append(insertedOption.getProfileName()+"\" ");
                    delQuery.append(" -_version " ).append( " 1 " );
                    sendToServerNoCharTrans(delQuery.toString());
                }
                return new ServerPacket( getStatusCode(), null, messages_, new String[]{"None"});
            }
        }catch(ServerException se){
            // Only a ServerException reaches this point. It is rethrown as a PortalException after
            // the request is pushed back.
            excep = new PortalException(se.getErrorCode(),
                se.getErrorMsg());
        }
        finally
        {
            if ( request != null ) {
                requestPool.pushServerRequest ( request );
            }
        }
        throw excep;
    }

    /**
     * Do the convert to virtual machine. The virtual configuration inputs are
     * written to a temp file on the server and its name is passed to the command
     */
    public boolean convertToVirtualMachine(String clientname, String configname,
      String vmwareProxy, String vmwareServer,
      String vmwareProfile, List<String> virtualConfigInputs,
      boolean overwrite, boolean powerOnVMs, boolean takeSnapshot, boolean excludeNetworkInterface)
      throws PortalException
    {
        //Create a temp file with data
         String[] data = virtualConfigInputs.toArray(new String[0]);
        // Writes virtualConfigInputs to a server file, then runs bmrb2v with that file as
        // -veconfig. The outcome always arrives as a PortalException: status 0 carries the first
        // reply line as its message, a non-zero status carries the error message, and a
        // ServerException is wrapped. The pooled request is pushed back in finally in every case.
        ServerRequestPool requestPool =
            ServerRequestPool.getInstance();
        ServerRequest request = null;
        PortalException excep = null;
        ServerRequestPacket results =null;
        String virtualConfigFile = "";
        try{
            request = requestPool.popServerRequest();
            results = request.writeFile(data);
            // The file is written first because its server-side name, from dataFromServer[0], goes
            // into the -veconfig option. A failed write stops before bmrb2v runs.
            if( results.statusCode == 0 ) {
                virtualConfigFile = results.dataFromServer[0];
            }else{
                throw new PortalException(results.statusCode, results.errorMessage);
            }

            // Now run the command
            StringBuffer command = new StringBuffer(100);
            // Values are quoted but not escaped. For client c and config cfg with overwrite and
            // power-on set, the line contains -C "c" -config "cfg" ... -O -vmpo -_version  1 .
            command.append("\"").append(getNbBinPath()).
                append("bmrb2v\"").append(" -gui -vmw");

            command.append(" -C \"").append(clientname).append("\"");
            command.append(" -config \"").append(configname).append("\"");
            command.append(" -vmproxy \"").append(vmwareProxy).append("\"");
            command.append(" -vmserver \"").append(vmwareServer).append("\"");
            command.append(" -veconfig \"").append(virtualConfigFile).append("\"");
            command.append(" -veprofile \"").append(vmwareProfile).append("\"");
            if(overwrite) {
                command.append(" -O");
            }
            if(powerOnVMs) {
                command.append(" -vmpo");
            }
            if(takeSnapshot){
                command.append(" -vmsn");
            }
            if(excludeNetworkInterface){
                command.append(" -systemOnly");
            }
            command.append(" -_version " ).append( " 1 " );
            results = request.execCommand(command.toString(), true);
            // The outcome is reported through a PortalException in both cases.
            if(results.statusCode == 0 )
            {
                // Callers read the PortalException's code: 0 means bmrb2v succeeded, and the
                // message is then its first output line.
                throw new PortalException(results.statusCode, results.dataFromServer[0]);
            }else{
                throw new PortalException(results.statusCode, results.errorMessage);
            }
        }catch(ServerException se)
        {
            // The whole ServerException is wrapped, and the wrapper is thrown once the request is
            // back in the pool.
            excep = new PortalException(se);
        }finally
        {
            if ( request != null ) {
                requestPool.pushServerRequest ( request );
            }
        }
        if(excep != null) throw excep;
        return true;

    }
}
