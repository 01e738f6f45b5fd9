/*
 * Turns one schedule's block of command output lines into a ScheduleInfo by walking a lines array
 * from a ParsePosition. The public parseScheduleInfo checks each expected line prefix in a fixed
 * order. It hands each line to a private helper or to a method on ScheduleInfo.DAY_ALL_DAY, and
 * advances the index by one line per match. The SCHED line must be parsed first because it sets
 * copyCount_, which sizes the per-copy arrays filled from the SCHEDRL, SCHEDFOE and SCHEDSG lines.
 * Any tokenizing, number, boolean, prefix or end-of-array failure becomes an
 * NBUCommandOutputException with a localized message.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.text.ParsePosition;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.BooleanFormatException;
import vrts.common.utilities.Util;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MissingPrefixException;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Parses schedule information from command output lines.
 */

public class ScheduleInfoParser extends AbstractCommandParser {


    /** Parses the line containing "SCHED" */
    private static void parseScheduleInfo(ScheduleInfo info, String line) {
        // Tokens are split on whitespace and read strictly by position, so the line needs at least
        // 18 tokens including the keyword; a shorter line makes nextToken throw
        // NoSuchElementException, which the caller reports.
        StringTokenizer tok = new StringTokenizer(line);
        tok.nextToken(); // skip the "SCHED"
        info.scheduleName_ = tok.nextToken();
        info.scheduleType_ = Integer.parseInt(tok.nextToken());
        
        info.maxMediaMultiplexing_ = Integer.parseInt(tok.nextToken());
        
        info.frequency_ = Long.parseLong(tok.nextToken());
        tok.nextToken();  // ignore backupsperday;
        tok.nextToken();  // ignore retention period
        tok.nextToken();  // ignore "no logging" 
        tok.nextToken(); // ignore of copies 
        
        info.alternateReadServer_ = info.nullToNull(tok.nextToken());

        tok.nextToken();  // skip holiday
        info.calendar_ = Integer.parseInt(tok.nextToken()); // calendar/retries (2 for retries)
        info.copyCount_ = Integer.parseInt(tok.nextToken()); // copies
        // A zero copy count is raised to 1, so the per-copy arrays built later from the SCHEDRL,
        // SCHEDFOE and SCHEDSG lines always have at least one slot and read at least one token.
        if (info.copyCount_ == 0) info.copyCount_ = 1;
        tok.nextToken();  // ignore to suspend
        // Util.parseBoolean can throw BooleanFormatException, which the caller catches and reports
        // as an expected boolean.
        info.syntheticBackupEnabled_ = Util.parseBoolean(tok.nextToken());
        info.diskOnlyBackupEnabled_ = Util.parseBoolean(tok.nextToken());
        info.duplicationPriority_ = Integer.parseInt(tok.nextToken());
        info.m_isResSS = Util.parseBoolean(tok.nextToken());
    }
    
    
    private static void parseCalendar(ScheduleInfo info, String line) {
        // Determine weither the calendar value is 1 or 2.
        if (line.trim().endsWith("RETRIES")) {
            info.calendar_ = 2;
        } else {
            info.calendar_ = 1;
        }
    }
    
    
    /** Parses the line containing "SCHEDCALIDATES" */
    private static void parseCalendarIncludeDates(ScheduleInfo info, String line) {
        StringTokenizer tok = new StringTokenizer(line);
        tok.nextToken(); // skip the "SCHEDCALIDATES"
        // countTokens is taken after the keyword is consumed, so it counts only the dates; a line
        // holding just the keyword yields an empty array.
        int tokenCount = tok.countTokens();
        info.includeDates_ = new long[tokenCount];
        for (int iter = 0; iter < tokenCount; ++iter) {
            // Each value is scaled by 1000, e.g. the token 86400 is stored as 86400000.
            info.includeDates_[iter] = Long.parseLong(tok.nextToken()) * 1000;
        }
    }
    
    /**
     * Reads exactly copyCount_ tokens, one share group per copy in copy order; extra tokens are
     * ignored, and too few make nextToken throw NoSuchElementException.
     */
    private static void parseShareGroup(ScheduleInfo info, String line) {
        StringTokenizer tok = new StringTokenizer(line);
        tok.nextToken(); // skip the "SCHEDSG"
        info.m_ShareGroups = new String[info.copyCount_];
	String shareGroup;
        for (int iter = 0; iter < info.copyCount_; ++iter) {
	    shareGroup = tok.nextToken();
	    if (shareGroup == null) {
		shareGroup = "*ANY*";
	    }
            info.m_ShareGroups[iter] = shareGroup;
        }
    }
    
    /** Parses the line containing "SCHEDRL" */
    private static void parseRetentionLevels(ScheduleInfo info, String line) {
        StringTokenizer tok = new StringTokenizer(line);
        tok.nextToken(); // skip the "SCHEDRL"
        // One retention level per copy: with copyCount_ 2, the line "SCHEDRL 3 9" gives {3, 9},
        // and a non-numeric token throws NumberFormatException.
        info.retentionLevels_ = new int[info.copyCount_];
        for (int iter = 0; iter < info.copyCount_; ++iter) {
            info.retentionLevels_[iter] = Integer.parseInt(tok.nextToken());
        }
    }
    
    
    /** 
     * Parses the line containing "SCHEDFOE".  Assumes that "SCHEDFOE" is the
     * line being passed in.
     */
    private static void parseFailOnError(ScheduleInfo info, String line) {
        StringTokenizer tok = new StringTokenizer(line);
        tok.nextToken(); // skip the "SCHEDFOE".
        // One flag per copy, read in copy order; copyCount_ must already be set by the SCHED line,
        // or the array would have no slots.
        info.failOnError_ = new boolean[info.copyCount_];
        for (int iter = 0; iter < info.copyCount_; ++iter) {
            info.failOnError_[iter] = Util.parseBoolean(tok.nextToken());
        }
    }
    
    
    /**
     * Builds a ScheduleInfo object from the lines array, starting at the
     * index specified in the position ParsePosition object.  Upon completion,
     * the ParsePosition object is updated to be positioned after the lines
     * that were used to build the ScheduleInfo object and the ScheduleInfo
     * object is returned.
     */
    public static ScheduleInfo parseScheduleInfo(String[] lines, ParsePosition position) throws NBUCommandOutputException {
        ScheduleInfo info = new ScheduleInfo();
        
        if (position == null) position = new ParsePosition(0);
        int index = position.getIndex();
        try {
            // The trailing space in a prefix stops longer keywords that share its start, such as
            // SCHEDWIN or SCHEDCALENDAR, from matching "SCHED ".
            if (!lines[index].startsWith("SCHED ")) {
                throw new MissingPrefixException("SCHED ");
            }
            
            // Parse the "SCHED" line.
            parseScheduleInfo(info, lines[index]);
            
            // Parse the "SCHEDCAL" line.
            index++;
            // The include-date, day-of-week and day-of-month lines are only looked for after a
            // SCHEDCALENDAR line; each is optional, and index moves only when one matches, so the
            // next check sees the same line.
            if (lines[index].startsWith("SCHEDCALENDAR")) {
                index++;
                if (lines[index].startsWith("SCHEDCALIDATES ")) {
                    parseCalendarIncludeDates(info, lines[index]);
                    index++;
                }
                
                if (lines[index].startsWith("SCHEDCALDAYOWEEK ")) {
                    // The short argument 1 is passed for these include-side day lines and 2 for
                    // the exclude-side ones below; what it selects is decided inside ScheduleInfo.
                    ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfWeek((short) 1, info, lines[index]);
                    index++;
                }
                
                if (lines[index].startsWith("SCHEDCALDAYOMONTH ")) {
                    ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfMonth((short) 1, info, lines[index]);
                    index++;
                }
            }
            
            
            // Parse other Schedule Calendar Info
            if (lines[index].startsWith("SCHEDCALEDATES ")) {
                ScheduleInfo.DAY_ALL_DAY.parseCalendarExcludeDates(info, lines[index]);
                index++;
            }
            
            if (lines[index].startsWith("SCHEDCALEDAYOWEEK")) {
                ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfWeek((short) 2, info, lines[index]);
                index++;
            }
            
            if (lines[index].startsWith("SCHEDCALEDAYOMONTH")) {
                ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfMonth((short) 2, info, lines[index]);
                index++;
            }
            
            // Parse the "SCHEDWIN" line.
            if (!lines[index].startsWith("SCHEDWIN ")) {
                throw new MissingPrefixException("SCHEDWIN ");
            }
            
            ScheduleInfo.DAY_ALL_DAY.parseStartWindows(info, lines[index]);
            index++;
            
            // Parse the "SCHEDRES" line.
            if (!lines[index].startsWith("SCHEDRES ")) {
                throw new MissingPrefixException("SCHEDRES ");
            }
            
            ScheduleInfo.DAY_ALL_DAY.parseStorageUnits(info, lines[index]);
            index++;
            
            // Parse the "SCHEDPOOL" line.
            if (!lines[index].startsWith("SCHEDPOOL ")) {
                throw new MissingPrefixException("SCHEDPOOL ");
            }
            ScheduleInfo.DAY_ALL_DAY.parseVolumePools(info, lines[index]);
            index++;
            
            // Parse the "SCHEDRL" line.
            if (!lines[index].startsWith("SCHEDRL ")) {
                throw new MissingPrefixException("SCHEDRL ");
            }
            
            // Retention levels, fail-on-error flags and share groups all size their arrays from
            // the copyCount_ set by the SCHED line above.
            parseRetentionLevels(info, lines[index]);
            index++;
            
            // Parse the "SCHEDFOE" line.
            if (!lines[index].startsWith("SCHEDFOE ")) {
                throw new MissingPrefixException("SCHEDFOE ");
            }
            
            parseFailOnError(info, lines[index]);
            index++;            
            
            // Parse the "SCHEDSG" line.
            if (!lines[index].startsWith("SCHEDSG ")) {
                throw new MissingPrefixException("SCHEDSG ");
            }

            // set ShareGroup
            parseShareGroup(info, lines[index]);
            index++;	    
        } catch (NoSuchElementException e) {
            info.errorPrint(e.toString());
            String[] params = new String[] {LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                lines[index]};
            String message = Util.format(LocalizedConstants.ERRMSG_POLICY_ELEMENT_NOT_FOUND, params);
            throw new NBUCommandOutputException(message);
        }catch (MissingPrefixException e) {
            info.errorPrint(e.toString());
            String[] params = new String[] {LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR, 
                e.getPrefix(), lines[index]};
            String message = Util.format(LocalizedConstants.ERRMSG_POLICY_MISSING_OUTPUT_LINE, params);
            throw new NBUCommandOutputException(message);            
        } catch ( NumberFormatException e ) {
            info.errorPrint(e.toString());
            String[] params = new String[] {LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR, 
                LocalizedConstants.ERRMSG_POLICY_EXPECTING_NUMBER, lines[index]};
            String message = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, params);
            throw new NBUCommandOutputException(message);                      
        } catch (BooleanFormatException e ) {
            info.errorPrint(e.toString());
            String[] params = new String[] {LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR, 
                LocalizedConstants.ERRMSG_POLICY_EXPECTING_BOOLEAN, lines[index]};
            String message = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, params);
            throw new NBUCommandOutputException(message);
        } catch (IndexOutOfBoundsException e) {
            String[] params = new String[] {LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR, 
                Integer.toString(index)};
            String message = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_EOS, params);
            throw new NBUCommandOutputException(message);
        } catch (IllegalArgumentException e) {
            String[] params = new String[] {LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR, "", 
                lines[index]};
            String message = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, params);
            throw new NBUCommandOutputException(message);
        }
        // The position moves only on success; when an exception is thrown, it keeps its starting
        // index.
        position.setIndex(index);
        return info;
    }
}
