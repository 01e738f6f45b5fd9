package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.AgentIntf;

/**
 *  The interface provides access to Agents for Devmon
 */
public interface AgentProvider
{

 /**
  *  Get an NAgent object by ID
  */
 public AgentIntf getAgent(int agentID);

   /**
    * Agent IDs for getAgent run from 0 to 6. NUMBER_AGENTS is the count, one past the highest ID.
    */
   public final static int DEVICE_MONITOR_AGENT   = 0;
   public final static int HOST_AGENT             = 1;
   public final static int ROBOT_INVENTORY_AGENT  = 2;
   public final static int VOLUME_AGENT           = 3;
   public final static int STORAGE_UNIT_AGENT     = 4;
   public final static int MASTER_SERVER_AGENT    = 5;
   public final static int HOST_GENDER_AGENT      = 6;
   public final static int NUMBER_AGENTS          = 7;
}
