/*
 * Turns single comma-separated lines of bpubsdb2 output into DB2 DTOs, one static method per
 * record kind. Each method splits the line with StringTokenizer and rejects it unless the token
 * count equals the matching constant. It then reads fields in a fixed order, skipping some,
 * passing each kept token through Util.removeQuotes and converting the numeric ones. Every method
 * returns null on a wrong count or on any exception inside its try, so callers must check for
 * null; a null line throws from the tokenizer's constructor, which sits outside the try.
 */
package vrts.nbu.admin.icache.dbext.db2.parser;

import java.util.StringTokenizer;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.dbext.db2.dto.ArchiveLog;
import vrts.nbu.admin.icache.dbext.db2.dto.Container;
import vrts.nbu.admin.icache.dbext.db2.dto.Database;
import vrts.nbu.admin.icache.dbext.db2.dto.Instance;
import vrts.nbu.admin.icache.dbext.db2.dto.Partition;
import vrts.nbu.admin.icache.dbext.db2.dto.PartitionData;
import vrts.nbu.admin.icache.dbext.db2.dto.Tablespace;

/**
 * Parser object for db2 server command bpubsdb2
 */
public class Bpubsdb2CommandParser extends AbstractCommandParser {
    /**
     * Exact token counts each record kind must have; StringTokenizer merges adjacent commas, so an
     * empty field lowers the count and the line is rejected, while a comma inside a quoted value
     * raises it.
     */
    public final static int PARTITION_DATA_COUNT = 3;
    public final static int ARCHIVE_LOGS_DATA_COUNT = 5;
    public final static int INSTANCE_ARG_COUNT = 6;
    public final static int DATABASE_ARG_COUNT = 6;
    public final static int CONTAINERS_DATA_COUNT = 7;
    public final static int TABLESPACE_DATA_COUNT = 8;
    public final static int PARTITION_ARG_COUNT = 9;



    /**
     * Expects six fields and keeps only the first as the instance and the fourth as the version;
     * the four skipped tokens are consumed without being checked.
     */
    public static Instance parseInstance(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        String instance = null;
        String version = null;

        if (tokens.countTokens() == INSTANCE_ARG_COUNT) {
            try {
                instance = Util.removeQuotes(tokens.nextToken());
                tokens.nextToken();  //skip db_home
                tokens.nextToken();  //skip os_type
                version = Util.removeQuotes(tokens.nextToken());
                tokens.nextToken(); //skip catalog mode
                tokens.nextToken(); //skip partition mode

                return new Instance(instance, version);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }

    }


    /**
     * Keeps fields one, four, five and six; the sixth becomes the node size, so a non-integer
     * there makes new Integer throw and the method return null.
     */
    public static Database parseDatabase(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        String name;
        String alias;
        String server;
        Integer nodeSize;

        if (tokens.countTokens() == DATABASE_ARG_COUNT) {
            try {
                name = Util.removeQuotes(tokens.nextToken());
                tokens.nextToken();  //skip path
                tokens.nextToken();  //skip os_type
                alias = Util.removeQuotes(tokens.nextToken());
                server = Util.removeQuotes(tokens.nextToken());
                nodeSize = new Integer(Util.removeQuotes(tokens.nextToken()));

                return new Database(name, alias, server, nodeSize);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }

    }


    /**
     * Nine fields: a decimal partition number, two skipped tokens, then six state values kept as
     * strings, in the same order as the Partition constructor takes them.
     */
    public static Partition parsePartition(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        Integer partitionNumber;
        String consistent = null;
        String backupPending = null;
        String restorePending = null;
        String rollforwardPending = null;
        String archiveLogging = null;
        String incrementalEnabled = null;

        if (tokens.countTokens() == PARTITION_ARG_COUNT) {
            try {
                partitionNumber = new Integer(Util.removeQuotes(tokens.nextToken()));
                tokens.nextToken();  //skip partitions
                tokens.nextToken();  //skip is_binary
                consistent = Util.removeQuotes(tokens.nextToken());
                backupPending = Util.removeQuotes(tokens.nextToken());
                restorePending = Util.removeQuotes(tokens.nextToken());
                rollforwardPending = Util.removeQuotes(tokens.nextToken());
                archiveLogging = Util.removeQuotes(tokens.nextToken());
                incrementalEnabled = Util.removeQuotes(tokens.nextToken());

                return new Partition(partitionNumber, consistent, backupPending,
                                     restorePending, rollforwardPending, archiveLogging, incrementalEnabled);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }

    }



    /**
     * Needs exactly three tokens but reads only the first two; the third is ignored.
     */
    public static PartitionData parsePartitionData(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        String name;
        long size;
        
        if (tokens.countTokens() == PARTITION_DATA_COUNT) {
            try {
                // For the tokens "NODE0000","1A",x the size reads as 26; a size with non-hex
                // digits makes the method return null.
                name = Util.removeQuotes(tokens.nextToken());
                //size is actually specified as being in hex format
                size = Long.parseLong(Util.removeQuotes(tokens.nextToken()), 16); 

                return new PartitionData(name, size);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }

    }



    /**
     * Eight fields: name, two skipped tokens, a decimal id, page size and type as strings, a
     * decimal container count, and a direct-I/O flag string.
     */
    public static Tablespace parseTablespace(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        String name;
        long id;
        String pageSize;
        String type;
        long containers;
        String isDirectIO;


        if (tokens.countTokens() == TABLESPACE_DATA_COUNT) {
            try {
                name = Util.removeQuotes(tokens.nextToken());
                tokens.nextToken();  //skip
                tokens.nextToken();  //skip
                id = Long.parseLong(Util.removeQuotes(tokens.nextToken()));
                pageSize = Util.removeQuotes(tokens.nextToken());
                type = Util.removeQuotes(tokens.nextToken());
                containers = Long.parseLong(Util.removeQuotes(tokens.nextToken()));
                isDirectIO = Util.removeQuotes(tokens.nextToken());

                return new Tablespace(name, id, pageSize, type, containers, isDirectIO);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }

    }



    /**
     * Seven fields; the id is read in base 16, so "2A" gives 42, while pages stays decimal, so a
     * page value of "2A" fails and yields null.
     */
    public static Container parseContainer(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        String name;
        long id;
        String type;
        String status;
        long pages;
        String availbility;

        if (tokens.countTokens() == CONTAINERS_DATA_COUNT) {
            try {
                name = Util.removeQuotes(tokens.nextToken());
                //Container IDs are hex values.
                id = Long.parseLong(Util.removeQuotes(tokens.nextToken()), 16);
                tokens.nextToken();  //skip tblspace_id
                type = Util.removeQuotes(tokens.nextToken());
                status = Util.removeQuotes(tokens.nextToken());
                pages = Long.parseLong(Util.removeQuotes(tokens.nextToken()));
                availbility = Util.removeQuotes(tokens.nextToken());

                return new Container(name, id, type, status, pages, availbility);
            } catch (Exception e) {
                // Only this method prints the stack trace before returning null on a parse
                // failure.
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }

    }


    /**
     * Five fields: path, two skipped tokens, then the last log time and interval as decimal longs;
     * a value beyond long range makes parseLong throw and the method return null.
     */
    public static ArchiveLog parseArchiveLog(String data) {
        StringTokenizer tokens = new StringTokenizer(data, ",");
        String path;
        long lastLogTime;
        long lastLogInterval;
        if (tokens.countTokens() == ARCHIVE_LOGS_DATA_COUNT) {
            try {
                path = Util.removeQuotes(tokens.nextToken());
                tokens.nextToken();  //Skip start_log
                tokens.nextToken();  //Skip end_log
                lastLogTime = Long.parseLong(Util.removeQuotes(tokens.nextToken()));
                lastLogInterval = Long.parseLong(Util.removeQuotes(tokens.nextToken()));

                return new ArchiveLog(path, lastLogTime, lastLogInterval);
            } catch (Exception e) {
                return null;
            }

        } else {
            return null;
        }


    }
}
