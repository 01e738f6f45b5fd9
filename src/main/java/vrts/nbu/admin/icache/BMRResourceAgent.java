/*
 * Builds bmrs command lines that query, copy and delete BMR resources (SRTs, embedded SRT
 * packages, packages, Windows hot fixes and custom floppy files), sends them to the server and
 * wraps each outcome in a ServerPacket. Every public method holds serverRequestLock_ while it
 * builds, sends and reads back, because the status code and messages_ are shared agent state that
 * each request writes and the returned packet reads. Query methods parse the XML reply into a Bmr
 * object and copy the matching vector into a typed array, which is empty when no rows came back.
 * SRT and package lists are served from ICache when the caller allows it, and are stored there
 * only after a zero status.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.ArchBootFloppiesInfo;
import vrts.nbu.admin.bmr.Utilities;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.CustomFloppyFile;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.WindowsHotFix;

/**
 * Sends the BMR resource requests (SRTs, packages, Windows hot fixes and
 * boot floppies) to the server.
 */
public final class BMRResourceAgent extends BMRBaseAgent {

    /**
     * Set once in the constructor from the server's version; deletePackages reads it to choose
     * between deleting by id and deleting by name.
     */
    private boolean isNBUVersion654OrHigher = false;

    protected BMRResourceAgent( Subject subject,
				String serverName ) {

	super( subject, serverName );

    isNBUVersion654OrHigher = HostGenderInfoProvider.isHostVersionCompatible(subject, serverName, "6.5.4");
    }

    /**
     * Returns the SRT table, taking a cached packet first unless byPassCache is true; a cache hit
     * returns without contacting the server.
     */
    public ServerPacket getSRTs( boolean byPassCache ) {

	Bmr bmrObjs = null;
	ServerPacket packet = null;
	synchronized( serverRequestLock_ ) {
	    if( !byPassCache ) {
		packet = ICache.getCachedData( 25 , serverName_ );
		if( packet != null ) {
		    return packet;
		}
	    }

	    ServerRequestPacket reqPacket = null;
	    StringBuffer sbuf = new StringBuffer( 100 );

	    sbuf.append( "\"")
		.append( getNbBinPath() )
		.append( "bmrs\"" )
		.append( " -gui" )
		.append( " -operation query" )
		.append( " -resource database" )
		.append( " -table \"" )
		.append( "BmrDba.BMR_Srt" )
        .append( "\"" );

    // Each command built in this class ends with the same -_version argument.
    sbuf.append( " -_version " ).append( " 1 " );

	    reqPacket = sendToServerNoCharTrans( sbuf.toString() );

	    try {
		// A parse failure becomes its own packet through excepOccuredWhileParsing instead of
		// propagating the exception.
		bmrObjs = parseXmlAuxData( reqPacket );
	    } catch( Exception e ){
		return excepOccuredWhileParsing( e );
	    }

	    // Starts as an empty array, so callers get zero elements rather than null when the reply
	    // holds no SRT rows.
	    Srt[] srtArr = new Srt[0];
	    if(( bmrObjs != null ) &&
	       ( bmrObjs.m_vSrt != null )) {
		srtArr = new Srt[bmrObjs.m_vSrt.size()];
		bmrObjs.m_vSrt.copyInto( srtArr );
	    }

	    ServerPacket newPacket = new ServerPacket( getStatusCode(), null, messages_, srtArr);
	    // Only a zero status is cached, so after a failed query the next call goes back to the
	    // server instead of reusing the failure.
	    if( getStatusCode() == 0 ) {
		ICache.updateCache( 25 , serverName_, newPacket );
	    }
	    return newPacket;
	}
    }

    /**
     * Deletes the given SRTs by name, building one command per SRT and sending all of them
     * together in a single request; the result packet carries only the status and messages.
     */
    public ServerPacket deleteSRT( Srt[] srtArr ) {

	ServerPacket packet = null;
	synchronized( serverRequestLock_ ) {
	    String[] cmdArr= null;
	    Vector vec= new Vector();
	    ServerRequestPacket reqPacket= null;
	    StringBuffer sbuf= new StringBuffer( 100 );

	    sbuf.append( "\"" + getNbBinPath() + "bmrs\"" +
			 " -gui -operation delete -resource srt " );

	    String tempcmd = sbuf.toString();
	    for( int i= 0; i< srtArr.length; i++) {

		// Names are wrapped in double quotes on the command line, so a name that contains one
		// would break the argument; any such name rejects the whole batch with status -1 before
		// anything is sent.
		if( hasQuote( srtArr[i].getName() ) ) {
		    this.setStatusCode( -1 );
		    errorPrint( "deleteSRT(): Invalid SRT name" );
		    return new ServerPacket( this.getStatusCode(), null, this.messages_, null );
		}

		StringBuffer sbuf1= new StringBuffer( tempcmd );
		sbuf1.append( "-name \"" );
		sbuf1.append( srtArr[i].getName() + "\"" );
        sbuf1.append( " -_version " ).append( " 1 " );

		vec.addElement( sbuf1.toString() );
	    }
	    cmdArr= new String[vec.size()];
	    vec.copyInto( cmdArr );
	    reqPacket = sendToServer(cmdArr);

	    // A null reply is recorded as status -1; otherwise the server's status and output become
	    // the agent's status and messages for the returned packet.
	    if( reqPacket == null ) {
		this.setStatusCode( -1 );
		errorPrint( "deleteSRT(): Null packet" );
	    } else {
		this.setStatusCode( reqPacket.statusCode );
		this.messages_ = reqPacket.dataFromServer;
	    }
	    packet = new ServerPacket( this.getStatusCode(), null, this.messages_, null );
	}
	return packet;
    }

    /**
     * Copies srt to a new SRT named srtName under path on bootServer; all four strings are placed
     * inside double quotes, so each one is checked for a double quote first.
     */
    public ServerPacket copySRT( Srt srt, String srtName, String bootServer, String path ) {

	ServerPacket packet = null;
	synchronized( serverRequestLock_ ) {
	    ServerRequestPacket reqPacket= null;
	    StringBuffer sbuf= new StringBuffer( 100 );

	    if( hasQuote( bootServer ) || hasQuote( srtName ) ||
		hasQuote( path ) || hasQuote( srt.getName() ) ) {
		this.setStatusCode( -1 );
		errorPrint( "copySRT(): Invalid argument" );
		return new ServerPacket( this.getStatusCode(), null, this.messages_, null );
	    }

        sbuf.append( "\"" ).append( getNbBinPath() ).append( "bmrs\"" )
		    .append( " -gui" )
        	.append( " -operation copy" )
        	.append( " -resource srt" )
        	.append( " -bs \"" ).append( bootServer ).append( "\"" )
        	.append( " -destination \"" ).append( srtName ).append( "\"" )
        	.append( " -path \"" ).append( path ).append( "\"" )
        	.append( " -source \"" ).append( srt.getName() ).append( "\"" );
	 sbuf.append( " -_version " ).append( " 1 " );
	 reqPacket = sendToServer( sbuf.toString() );

	 if( reqPacket == null ) {
	     this.setStatusCode( -1 );
	     errorPrint( "copySRT(): Null packet" );
	 } else {
	     this.setStatusCode( reqPacket.statusCode );
	     this.messages_ = reqPacket.dataFromServer;
	 }
	 packet = new ServerPacket( this.getStatusCode(), null, this.messages_, null );
	}
	return packet;
    }

    /**
     * Queries the SRT table for rows whose Name equals srtName and returns them as an array, which
     * is empty when nothing matches.
     */
    public ServerPacket getSRTDetails( String srtName ) {
        Bmr bmrObjs = null;

	synchronized( serverRequestLock_ ) {
            ServerRequestPacket reqPacket = null;
            StringBuffer sbuf = new StringBuffer( 100 );

	    // On rejection the payload is still an empty Srt array, the same shape a normal reply has.
	    if( hasQuote( srtName ) ) {
		this.setStatusCode( -1 );
		errorPrint( "getSRTDetails(): Invalid SRT name" );
		return new ServerPacket( this.getStatusCode(), null, this.messages_, new Srt[0] );
	    }

	    // The name goes into a single-quoted SQL literal inside the double-quoted -where argument;
	    // sqlLiteral doubles embedded single quotes, so a name a'b is sent as 'a''b'.
	    sbuf.append( "\"")
	        .append( getNbBinPath() )
	        .append( "bmrs\"" )
		    .append( " -gui" )
	        .append( " -operation query" )
	        .append( " -resource database" )
	        .append( " -table \"" )
	        .append( "BmrDba.BMR_Srt" )
		    .append( "\"" )
		    .append( " -where \"" )
		    .append( "BmrDba.BMR_Srt.Name" )
		    .append( "=" )
		    .append( "\'" )
		    .append( sqlLiteral( srtName ) )
		    .append( "\'" )
            .append( "\"" );

       sbuf.append( " -_version " ).append( " 1 " );

	    reqPacket = sendToServerNoCharTrans( sbuf.toString() );
	    try {
		bmrObjs = parseXmlAuxData( reqPacket );
	    } catch( Exception e ) {
		return excepOccuredWhileParsing( e );
	    }

	    Srt[] srtArr = new Srt[0];
	    if(( bmrObjs != null ) &&
	       ( bmrObjs.m_vSrt != null )) {
		srtArr = new Srt[bmrObjs.m_vSrt.size()];
		bmrObjs.m_vSrt.copyInto( srtArr );
	    }

	    return new ServerPacket( getStatusCode(), null, messages_, srtArr);
	}
    }

    /**
     * Queries the embedded packages whose SrtId equals srtId; the numeric id is appended without
     * any quoting.
     */
    public ServerPacket getSrtPackageInfo( long srtId ) {

	Bmr bmrObj = null;
	synchronized( serverRequestLock_ ) {
	    ServerRequestPacket reqPacket = null;
	    StringBuffer sbuf = new StringBuffer( 100 );

	    sbuf.append( "\"")
		.append( getNbBinPath() )
		.append( "bmrs\"" )
		.append( " -gui" )
		.append( " -operation query" )
		.append( " -resource database" )
		.append( " -table \"" )
    		.append( "BmrDba.BMR_EmbeddedSrtPackage" )
    		.append( "\"" )
		    .append( " -where \"" )
    		.append( "BmrDba.BMR_EmbeddedSrtPackage.SrtId" )
    		.append( "=" )
   		.append( srtId )
		    .append( "\"" );

            sbuf.append( " -_version " ).append( " 1 " );

	    reqPacket = sendToServerNoCharTrans( sbuf.toString() );

	    try {
		bmrObj = parseXmlAuxData( reqPacket );
	    } catch( Exception e ) {
		return excepOccuredWhileParsing( e );
	    }
	    EmbeddedSrtPackage[] esPack= new EmbeddedSrtPackage[0];
	    if(( bmrObj != null ) &&
	       ( bmrObj.m_vEmbeddedSrtPackage != null )) {
		esPack= new EmbeddedSrtPackage[bmrObj.m_vEmbeddedSrtPackage.size()];
		bmrObj.m_vEmbeddedSrtPackage.copyInto( esPack );
	    }
	    return new ServerPacket( getStatusCode(), null, messages_, esPack );
	}
    }

    /**
     * Reads the whole Windows hot fix table; unlike the SRT and package queries it neither reads
     * nor fills the cache.
     */
    public ServerPacket getWindowsHotFixes() {
	Bmr bmrObjs = null;
	synchronized( serverRequestLock_ ) {

	    ServerRequestPacket reqPacket= null;
	    StringBuffer sbuf= new StringBuffer(100);
	    sbuf.append( "\"")
		.append( getNbBinPath() )
		.append( "bmrs\"" )
		.append( " -gui" )
		.append( " -operation query" )
		.append( " -resource database" )
		.append( " -table \"" )
		.append( "BmrDba.BMR_WindowsHotFix" )
		.append( "\"" );
        sbuf.append( " -_version " ).append( " 1 " );

	    reqPacket = sendToServerNoCharTrans( sbuf.toString() );

	    try {
		bmrObjs = parseXmlAuxData( reqPacket );
	    } catch( Exception e ) {
		return excepOccuredWhileParsing( e );
	    }

	    WindowsHotFix[] whfArr = new WindowsHotFix[0];
	    if(( bmrObjs != null ) &&
	       ( bmrObjs.m_vWindowsHotFix != null )) {
		whfArr = new WindowsHotFix[bmrObjs.m_vWindowsHotFix.size()];
		bmrObjs.m_vWindowsHotFix.copyInto( whfArr );
	    }

	    return new ServerPacket( getStatusCode(), null, messages_, whfArr);
	}
    }

    /**
     * Follows the same cache flow as getSRTs, under cache key 24 instead of 25.
     */
    public ServerPacket getPackages( boolean byPassCache) {

	Bmr bmrObjs = null;
	ServerPacket packet = null;
	synchronized( serverRequestLock_ ) {
	    if( !byPassCache ) {
		packet = ICache.getCachedData( 24 , serverName_ );
		if( packet != null ) {
		    return packet;
		}
	    }

	    ServerRequestPacket reqPacket = null;
	    StringBuffer sbuf = new StringBuffer( 100 );

	    sbuf.append( "\"")
		.append( getNbBinPath() )
		.append( "bmrs\"" )
		.append( " -gui" )
		.append( " -operation query" )
		.append( " -resource database" )
		.append( " -table \"" )
		.append( "BmrDba.BMR_Package" )
		.append( "\"" );

	    sbuf.append( " -_version " ).append( " 1 " );

	    reqPacket = sendToServerNoCharTrans( sbuf.toString() );

	    try {
		bmrObjs = parseXmlAuxData( reqPacket );
	    } catch( Exception e ) {
		return excepOccuredWhileParsing( e );
	    }
	    vrts.nbu.admin.bmr.db.Package[] pckArr = new vrts.nbu.admin.bmr.db.Package[0];
	    if(( bmrObjs != null ) &&
	       ( bmrObjs.m_vPackage != null )) {
		pckArr = new vrts.nbu.admin.bmr.db.Package[bmrObjs.m_vPackage.size()];
		bmrObjs.m_vPackage.copyInto( pckArr );
	    }

	    ServerPacket newPacket = new ServerPacket( getStatusCode(), null, messages_, pckArr );

	    if( getStatusCode() == 0 ) {
		ICache.updateCache( 24, serverName_, newPacket );
	    }
	    return newPacket;
	}
    }

    /**
     * Deletes packages with one command per package, all sent together in one request.
     */
    public ServerPacket deletePackages( vrts.nbu.admin.bmr.db.Package[] pckgArr ) {

	ServerPacket packet = null;
	synchronized( serverRequestLock_ ) {
	    String[] cmdArr= null;
	    Vector vec= new Vector();
	    ServerRequestPacket reqPacket= null;
	    StringBuffer sbuf= new StringBuffer(100);

	    sbuf.append( "\"" + getNbBinPath() + "bmrs\"" +
			 " -gui -operation delete -resource package " );

	    String tempcmd = sbuf.toString();
	    for( int i= 0; i<pckgArr.length; i++) {

		StringBuffer sbuf1= new StringBuffer( tempcmd );

		// For NBU versions >= 6.5.4, use package Id to delete package.
		// For NBU versions < 6.5.4, use package name to delete package.
		if ( isNBUVersion654OrHigher )
		{
		    sbuf1.append( "-id \"" );
		    sbuf1.append( pckgArr[i].getId() + "\"" );
		}
		else
		{
		    // The quote check applies only when deleting by name; a quoted name aborts the whole
		    // batch with status -1 before anything is sent.
		    if( hasQuote( pckgArr[i].getName() ) ) {
			this.setStatusCode( -1 );
			errorPrint( "deletePackage(): Invalid package name" );
			return new ServerPacket( this.getStatusCode(), null, this.messages_, null );
		    }
		    sbuf1.append( "-name \"" );
		    sbuf1.append( pckgArr[i].getName() + "\"" );
		}

        sbuf1.append( " -_version " ).append( " 1 " );

		vec.addElement( sbuf1.toString() );
	    }

	    cmdArr= new String[vec.size()];
	    vec.copyInto( cmdArr );
	    reqPacket = sendToServer( cmdArr );

	    if( reqPacket == null ) {
		this.setStatusCode( -1 );
		errorPrint( "deletePackage(): Null packet" );
	    } else {
		this.setStatusCode( reqPacket.statusCode );
		this.messages_ = reqPacket.dataFromServer;
	    }
	    packet = new ServerPacket( this.getStatusCode(), null, this.messages_, null );
	}
	return packet;
    }

    /**
     * Joins the custom floppy file, SRT and boot server tables, then builds one
     * ArchBootFloppiesInfo per floppy file row and fills in the names of its SRT and boot server.
     */
    public ServerPacket getArchBootFloppies() {

	Bmr bmrObjs = null;

	synchronized( serverRequestLock_ ) {
	    ServerRequestPacket reqPacket = null;
	    StringBuffer sbuf = new StringBuffer( 100 );

	    sbuf.append( "\"")
		.append( getNbBinPath() )
		.append( "bmrs\"" )
		.append( " -gui" )
		.append( " -operation query" )
		.append( " -resource database" )
		.append( " -table \"" )
		.append( "BmrDba.BMR_CustomFloppyFile" )
		.append( "," )
		.append( "BmrDba.BMR_Srt" )
		.append( "," )
		.append( "BmrDba.BMR_BootServer" )
		.append( "\"" )
		    .append( " -where \"" )
		.append( "BmrDba.BMR_CustomFloppyFile.SrtId" )
		.append( "=" )
		.append( "BmrDba.BMR_Srt.Id" )
		.append( " AND " )
		.append( "BmrDba.BMR_Srt.BootServerId" )
		.append( "=" )
		.append( "BmrDba.BMR_BootServer.Id" )
		    .append( "\"" );
        sbuf.append( " -_version " ).append( " 1 " );
	    reqPacket = sendToServerNoCharTrans( sbuf.toString() );

	    try {
		bmrObjs = parseXmlAuxData( reqPacket );
	    } catch( Exception e ) {
		return excepOccuredWhileParsing( e );
	    }
	    ArchBootFloppiesInfo[] abfinfoArr = new ArchBootFloppiesInfo[0];
	    if(( bmrObjs != null ) &&
	       ( bmrObjs.m_vCustomFloppyFile != null ) &&
	       ( bmrObjs.m_vCustomFloppyFile.size() > 0 )) {

		abfinfoArr = new ArchBootFloppiesInfo[bmrObjs.m_vCustomFloppyFile.size()];

		for( int i = 0; i < bmrObjs.m_vCustomFloppyFile.size(); i++ ) {

		    abfinfoArr[i] = new ArchBootFloppiesInfo();
		    CustomFloppyFile cff = ( CustomFloppyFile )bmrObjs.m_vCustomFloppyFile.get( i );
		    abfinfoArr[i].setCustomFloppyFileObject( cff );

		    // Finds the SRT in the same reply by the floppy file's SrtId, then the boot server by
		    // that SRT's BootServerId; when a lookup finds nothing, that name is left unset on the
		    // entry.
		    Object obj = Utilities.getObjectById( bmrObjs.m_vSrt, cff.getSrtId() );
		    if( obj != null ) {
			Srt srtObj = ( Srt )obj;
			abfinfoArr[i].setSrtName( srtObj.getName() );
			obj = Utilities.getObjectById( bmrObjs.m_vBootServer, srtObj.getBootServerId() );
			if( obj != null ) {
			    BootServer bsvObj = ( BootServer )obj;
			    abfinfoArr[i].setBsName( bsvObj.getName() );
			}
		    }
		}
	    }

	    return new ServerPacket( this.getStatusCode(), null, this.messages_, abfinfoArr );
	}
    }

    /**
     * Deletes custom floppy file rows by id, one database delete command per entry, all sent in
     * one request; each entry must carry its CustomFloppyFile object.
     */
    public ServerPacket deleteArchBootFloppies( ArchBootFloppiesInfo[] abfinfoArr ) {

	ServerPacket packet = null;
	synchronized( serverRequestLock_ ) {
	    String[] cmdArr= null;
	    Vector vec= new Vector();
	    ServerRequestPacket reqPacket= null;
	    StringBuffer sbuf= new StringBuffer( 100 );

	    sbuf.append( "\"")
		.append( getNbBinPath() )
		.append( "bmrs\"" )
		.append( " -gui" )
		.append( " -operation delete" )
		.append( " -resource database" )
		.append( " -table " )
		.append( "BmrDba.BMR_CustomFloppyFile" );

	    String tempcmd= sbuf.toString();

	    for( int i= 0; i< abfinfoArr.length; i++) {

		StringBuffer sbuf1= new StringBuffer( tempcmd );
		sbuf1.append( " -id " );
		sbuf1.append( abfinfoArr[i].getCustomFloppyFileObject().getId() );

        sbuf1.append( " -_version " ).append( " 1 " );

		vec.addElement( sbuf1.toString() );
	    }

	    cmdArr= new String[vec.size()];
	    vec.copyInto( cmdArr );
	    reqPacket = sendToServer( cmdArr );

	    if( reqPacket == null ) {
		this.setStatusCode( -1 );
		errorPrint( "deleteABF(): Null packet" );
	    } else {
		this.setStatusCode( reqPacket.statusCode );
		this.messages_ = reqPacket.dataFromServer;
	    }
	    packet = new ServerPacket( this.getStatusCode(), null, this.messages_, null );
	}
	return packet;
    }

    /**
     * True when value contains a double quote; a null value counts as having none.
     */
    private static boolean hasQuote( String value ) {
	return value != null && value.indexOf( '"' ) >= 0;
    }

    /**
     * Doubles each single quote so the value stays inside one SQL string literal; null is passed
     * back as null.
     */
    private static String sqlLiteral( String value ) {
	return value == null ? null : value.replace( "'", "''" );
    }
}
