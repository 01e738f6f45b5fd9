/*
 * Breaks a string into lines that fit a rectangle and draws them with an AWT Graphics, returning
 * how many lines were drawn. The main draw first decodes alignment, line-height and style bits
 * from flags and works out how many lines the height allows. It then scans the text, stores each
 * finished line and restarts the scan on the rest, until the line array is full or the text runs
 * out. Lines end at the last space or control character, are hyphenated when one word is too long,
 * or get an ellipsis when text is left over. A second pass positions each stored line, draws it
 * and optionally underlines it.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PVMultiLine {
    /**
     * Returns 0 for null or empty text, for a rectangle narrower than a '.', or when '.' has no
     * width. align 0, 1 and 2 mean left, centered and right; a larger value is a pixel indent for
     * the first line. Flag bits 0-5 set the line height (0 is the font height, 1 the font height
     * without the descent, anything else a pixel count); bit 16 aligns to the bottom, 17
     * underlines, 18 turns off the ellipsis and 19 turns off wrapping.
     */
    public static int draw(Graphics graphics, String text, Rectangle bounds, int align, boolean centered, int flags) {
        FontMetrics metrics = graphics.getFontMetrics();
        // bit 15 of the flags also requests vertical centering, bits 13-14 carry the horizontal alignment
        boolean centerVertically = centered | (flags & 0x8000) != 0;
        align |= flags >> 13 & 3;
        int pos = 0;
        int breakPos = -1;
        int restarted = -1;
        int length = text == null ? 0 : text.length();
        int dotWidth = metrics.charWidth('.');
        int wideWidth = metrics.charWidth('W');
        if (length == 0 || bounds.width < dotWidth || dotWidth < 1) {
            return 0;
        } else {
            // The extra pixel lets a block of lines that exactly fills the rectangle count all of
            // its lines.
            int availableHeight = bounds.height + 1;
            int fontHeight = metrics.getHeight();
            int descent = metrics.getDescent();
            boolean alignBottom = (flags & 65536) != 0;
            boolean underline = (flags & 131072) != 0;
            boolean allowEllipsis = (flags & 262144) == 0;
            boolean noWrap = (flags & 524288) != 0;
            int lineHeight;
            if ((lineHeight = flags & 63) == 0) {
                lineHeight = fontHeight;
            } else if (lineHeight == 1) {
                lineHeight = fontHeight - descent;
                availableHeight -= descent;
            }

            int width = bounds.width;
            // Example: height 40 and line height 13 give 41 / 13 = 3 lines; a rectangle shorter
            // than one line still gets one.
            int maxLines = availableHeight > lineHeight ? availableHeight / lineHeight : 1;
            int maxChars;
            // When wrapping, text beyond what would fit if every character were as narrow as '.'
            // is dropped before scanning. For example, width 100, 3 lines and a 4-pixel dot keep
            // 75 characters, or 76 when 'W' is at most one pixel wider than '.'.
            if (!noWrap && length > (maxChars = width * maxLines / dotWidth)) {
                if (wideWidth <= dotWidth + 1) {
                    ++maxChars;
                }

                length = maxChars;
                text = text.substring(0, maxChars);
            }

            // The indent narrows only the first line; width goes back to bounds.width after each
            // stored line.
            if (align > 2) {
                width -= align;
            }

            // This is the number of widest characters that surely fit, and it is the first point
            // at which the line is actually measured.
            int charsPerLine = width / wideWidth;
            int lineCount = 0;
            // after this, maxLines holds the index of the last line that fits
            String[] lines = new String[maxLines--];
            char ch = 0;

            while(pos < length) {
                ch = text.charAt(pos);
                if (ch != ' ') {
                    // On the first line the segment starts at index 0 and keeps its leading
                    // spaces; after a restart it starts at the first non-space.
                    int lineStart = restarted == 0 ? pos : 0;
                    int checkPos = charsPerLine;
                    int measuredWidth = 0;
                    int overflowPos = 0;
                    boolean overflow = false;
                    int segmentStart;
                    // A line break at the start of a segment stores an empty line, or only an
                    // ellipsis on the last line when text remains. The break character is skipped
                    // after the line is stored.
                    if (ch == '\n') {
                        segmentStart = pos;
                    } else {
                        while(true) {
                            if (++pos >= length) {
                                break;
                            }

                            ch = text.charAt(pos);
                            // Any control character other than a tab ends the line, even without
                            // wrapping. After a tab is replaced, pos steps back so the next pass
                            // reads the first inserted space, which can then be a break point.
                            if (ch < ' ') {
                                if (!noWrap) {
                                    breakPos = pos;
                                }

                                if (ch != '\t') {
                                    breakPos = pos;
                                    break;
                                }

                                // a tab is expanded to three spaces
                                ch = ' ';
                                text = text.substring(0, pos) + "   " + text.substring(pos + 1);
                                length += 2;
                                --pos;
                                continue;
                            }

                            // Width is measured only at checkpoints. While the text still fits,
                            // the next checkpoint moves ahead by as many widest characters as the
                            // remaining width holds: width 100, a 10-pixel 'W' and 60 pixels
                            // measured at pos 10 give checkpoint 14.
                            if (!overflow) {
                                if ((overflow = pos >= checkPos) != false) {
                                    measuredWidth = metrics.stringWidth(text.substring(lineStart, pos + 1));
                                    if ((overflow = measuredWidth > width) == false) {
                                        checkPos = pos - lineStart + (width - measuredWidth) / wideWidth;
                                    }
                                }

                                // After an overflow there is no more measuring. A wrapping scan
                                // stops here; without wrapping it runs on to the next control
                                // character or the end, so the line can be cut below.
                                if (overflow) {
                                    overflowPos = pos;
                                    // When the indent leaves room for only one character, the
                                    // first line is stored empty and the text starts on the next
                                    // line, which has no indent.
                                    if (align > 2 && pos == 1 && lineCount == 0) {
                                        pos = 0;
                                    }

                                    if (!noWrap || pos == 0) {
                                        break;
                                    }
                                }
                            }

                            // Each space is a candidate break point; none are recorded when
                            // wrapping is off.
                            if (!noWrap && ch == ' ') {
                                breakPos = pos;
                            }
                        }

                        segmentStart = lineStart;
                    }

                    // Lines before the last end at the last break point, and moving back to it
                    // cancels the overflow cut. With no break point, a scan that stopped inside a
                    // word splits the word with a hyphen, and gives back one more character if the
                    // hyphen plus 2 pixels would not fit.
                    if (lineCount < maxLines) {
                        if (pos < length && breakPos > 0) {
                            if (pos == overflowPos) {
                                overflowPos = 0;
                            }

                            pos = breakPos;
                        } else if (!noWrap && length > pos && pos > segmentStart + 1 && Character.isLetter(ch)) {
                            if (metrics.stringWidth(text.substring(segmentStart, pos) + '-') + 2 > width) {
                                --pos;
                            }

                            overflowPos = -1;
                        }
                    }

                    String line = text.substring(segmentStart, pos);
                    // A negative overflowPos marks a hyphenated line.
                    if (overflowPos < 0) {
                        line = line + '-';
                    } else {
                        int cut;
                        // The line is cut when the scan overflowed, or when it is the last line
                        // and text is left over.
                        if ((cut = overflowPos - segmentStart) > 0 || lineCount == maxLines && pos != length) {
                            boolean ellipsis;
                            // An ellipsis is used only on the last line or when wrapping is off,
                            // and never with the no-ellipsis flag.
                            if ((ellipsis = lineCount < maxLines && !noWrap ? false : allowEllipsis)) {
                                if (measuredWidth == 0 || cut == 0) {
                                    measuredWidth = metrics.stringWidth(line) + dotWidth;
                                }

                                // If the measured text leaves room for two more dots, nothing is
                                // cut. Otherwise enough characters are removed for the dots: three
                                // when 'W' is no wider than '.', else two. A line no longer than
                                // that keeps its text and gets no ellipsis.
                                if (measuredWidth + dotWidth * 2 <= width) {
                                    cut = 0;
                                } else {
                                    if (cut == 0) {
                                        cut = pos - segmentStart;
                                    }

                                    int dotChars = wideWidth < dotWidth + 1 ? 3 : 2;
                                    ellipsis = cut > dotChars;

                                    if (ellipsis) {
                                        cut -= dotChars;
                                    }
                                }
                            }

                            if (cut > 0 && cut < pos - segmentStart) {
                                line = line.substring(0, cut);
                            }

                            if (ellipsis) {
                                line = line + "...";
                            }
                        }
                    }

                    // The loop stops once the last slot is filled or the text is used up.
                    // Otherwise the consumed part, plus any control character that ended the line,
                    // is removed and scanning restarts at index 0 of the rest.
                    lines[lineCount++] = line;
                    width = bounds.width;
                    if (lineCount > maxLines || pos >= length) {
                        break;
                    }

                    if (ch < ' ') {
                        ++pos;
                    }

                    text = text.substring(pos);
                    length = text.length();
                    restarted = 0;
                    pos = 0;
                    breakPos = 0;
                    if (pos >= length) {
                        break;
                    }
                } else {
                    ++pos;
                }
            }

            if (align > 2) {
                width -= align;
            }

            // Lines shorter than the font height keep only half the descent, rounded up, below the
            // baseline.
            if (lineHeight < fontHeight) {
                descent = (descent + 1) / 2;
            }

            int y = lineHeight - descent;
            if (lineHeight >= bounds.height) {
                y -= (lineHeight - bounds.height + 1) / 2;
            } else if (centerVertically) {
                int spare;
                if ((spare = bounds.height - lineCount * lineHeight) > 1) {
                    y += spare >>> 1;
                }
            } else if (alignBottom && bounds.height > fontHeight) {
                y = bounds.height - (lineHeight * (lineCount - 1) + descent);
            }

            int drawn = 0;

            while(drawn < lineCount) {
                String line = lines[drawn++];
                line.length();
                int stringWidth = metrics.stringWidth(line);
                int x = bounds.x;
                // Centering splits the leftover width evenly, and right alignment leaves a 1-pixel
                // margin. Otherwise the line starts one pixel in, plus the indent on the first
                // line only, because align is cleared afterwards.
                if (align == 1) {
                    x += width - stringWidth >> 1;
                } else if (align == 2) {
                    x += width - stringWidth - 1;
                } else {
                    x += 1 + align;
                    align = 0;
                }

                graphics.drawString(line, x, bounds.y + y);
                // The underline runs two pixels below the baseline, across the measured text
                // width.
                if (underline) {
                    graphics.drawLine(x, bounds.y + y + 2, x + stringWidth, bounds.y + y + 2);
                }

                width = bounds.width;
                y += lineHeight;
            }

            return drawn;
        }
    }

    /**
     * Draws left-aligned text with the font's line height, wrapping and ellipsis on, and no other
     * flags.
     */
    public static int draw(Graphics graphics, String text, Rectangle bounds) {
        return draw(graphics, text, bounds, 0, false, 0);
    }
}
