/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceControlFacetPOA;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManagerPOA;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceModifiableFacetPOA;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceQueryFacetPOA;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.NBSL_NBU_MACHINE_TYPE;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;

/**
 * The Fibre Transport service manager. No media server of the stand-in is a Fibre Transport
 * server and no client is a SAN client, so the listings are empty; SAN clients and Fibre
 * Transport are licensed features, and the stand-in refuses every licence, so each change is
 * refused.
 */
final class FATServiceManagerServant extends FATServiceManagerPOA {

    private final HostSessionServant session;

    FATServiceManagerServant(HostSessionServant session) {
        this.session = session;
    }

    private NBSLOpException notLicensed() {
        return Faults.opFailed(session.master(), Faults.FAILED,
                "SAN clients and Fibre Transport are not licensed on " + session.master() + ".");
    }

    @Override
    public ControlFacet acontrolFacet() {
        return ControlFacetHelper.narrow(session.object("FATServiceControlFacet", Control::new));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("FATServiceModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("FATServiceQueryFacet", Query::new));
    }

    /** The listings: no Fibre Transport servers, SAN clients or pipes. */
    final class Query extends FATServiceQueryFacetPOA {

        @Override
        public FATClientPipeInfo[] getClientPipeList(String clientName) {
            return new FATClientPipeInfo[0];
        }

        @Override
        public FATServerInfo[] getFATServerList(String serverName) {
            return new FATServerInfo[0];
        }

        @Override
        public int getMediaServersCountOfClient(String clientName) {
            return 0;
        }

        @Override
        public SANClientInfo[] getSANClientList(String serverName, String clientName) {
            return new SANClientInfo[0];
        }

        @Override
        public FATServerConfigurationInfo getServerConfiguration(String serverName) throws NBSLOpException {
            throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                    serverName + " is not a Fibre Transport media server.");
        }

        @Override
        public FATUsageInfo getUsageInfo(String machineName, NBSL_NBU_MACHINE_TYPE type) throws NBSLOpException {
            throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                    "No Fibre Transport usage preferences are set for " + machineName + ".");
        }
    }

    /** Changes to SAN clients and Fibre Transport servers: refused (not licensed). */
    final class Modify extends FATServiceModifiableFacetPOA {

        @Override
        public FATClientInfo addClient(String clientName) throws NBSLOpException {
            throw notLicensed();
        }

        @Override
        public void deleteClient(String clientName) throws NBSLOpException {
            throw notLicensed();
        }

        @Override
        public void deleteUsageInfo(String machineName) throws NBSLOpException {
            throw notLicensed();
        }

        @Override
        public void setServerPipeLimit(String serverName, int maxConnected) throws NBSLOpException {
            throw notLicensed();
        }

        @Override
        public void setUsageInfo(String machineName, NBSL_NBU_MACHINE_TYPE type, FATUsageInfo info)
                throws NBSLOpException {
            throw notLicensed();
        }
    }

    /** Fibre Transport services and SAN client discovery: refused (not licensed). */
    final class Control extends FATServiceControlFacetPOA {

        @Override
        public void changeServerState(String serverName, boolean enable) throws NBSLOpException {
            throw notLicensed();
        }

        @Override
        public void startClientDiscovery(String clientName) throws NBSLOpException {
            throw notLicensed();
        }
    }
}
