// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prints text written in a small markup, one printed line per "\n"-separated line.
 *
 * <ul>
 * <li>{@code [L]}, {@code [C]}, {@code [R]} start a left, centered or right-aligned part of the
 * line. A line with one part uses ESC a n. A line with several parts is split into equal columns
 * (48 characters in 3 parts gives 16 each). Each part is placed in its column with spaces and
 * ESC a 0. A part that is too long pushes the next parts to the right. Text before the first tag
 * counts as {@code [L]}.</li>
 * <li>{@code <b>...</b>} bold (ESC E n), {@code <u>...</u>} underline (ESC - n),
 * {@code <font size='normal|wide|tall|big'>...</font>} character size (GS ! n).
 * Styles last until their closing tag or the end of the line, whichever comes first.
 * A stray closing tag only switches its style off.</li>
 * <li>{@code <qrcode size='mm'>data</qrcode>} prints a QR code (GS ( k) at most that many
 * millimetres wide (20 if no size is given). Only the QR code and an alignment tag may be on that
 * line.</li>
 * </ul>
 * Any other tag raises EscPosParserException. A '<' that does not start a tag is printed as text.
 * Text is sent in code page PC437, the code page a printer uses after ESC @. A character that has
 * no PC437 byte, such as the rupee sign, prints as '?'. A control character in the text, other
 * than tab (which prints as a space), raises EscPosEncodingException.
 */
public class EscPosPrinter {

    private static final int LINE_FEEDS_AFTER_TEXT = 3;
    private static final int DEFAULT_QR_SIZE_MM = 20;

    private static final Pattern TAG = Pattern.compile(
            "<(/?)([a-zA-Z]+)((?:\\s+[a-zA-Z-]+\\s*=\\s*(?:'[^']*'|\"[^\"]*\"|[^\\s'\">]+))*)\\s*>");
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([a-zA-Z-]+)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\"|([^\\s'\">]+))");
    private static final String QR_CLOSE = "</qrcode>";

    /** Byte-mode capacity of QR versions 1 to 40 at error correction level M. */
    private static final int[] QR_BYTE_CAPACITY_M = {
            14, 26, 42, 62, 84, 106, 122, 152, 180, 213, 251, 287, 331, 362, 412, 450, 504, 560, 624, 666,
            711, 779, 857, 911, 997, 1059, 1125, 1190, 1264, 1370, 1452, 1538, 1628, 1722, 1809, 1911,
            1989, 2099, 2213, 2331};

    private final EscPosPrinterCommands commands;
    private final int printerDpi;
    private final float printerWidthMM;
    private final int printerNbrCharactersPerLine;

    public EscPosPrinter(EscPosPrinterCommands printer, int printerDpi, float printerWidthMM,
                         int printerNbrCharactersPerLine) {
        if (printer == null) {
            throw new IllegalArgumentException("printer commands must not be null");
        }
        if (printerDpi <= 0 || printerWidthMM <= 0 || printerNbrCharactersPerLine <= 0) {
            throw new IllegalArgumentException("dpi, width and characters per line must be positive");
        }
        this.commands = printer;
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    /**
     * Parses the whole text first, then sends all of its bytes at once, followed by a few line
     * feeds. A markup, encoding or QR code error therefore sends nothing.
     */
    public void printFormattedText(String text) throws EscPosConnectionException, EscPosParserException,
            EscPosEncodingException, EscPosBarcodeException {
        if (text == null) {
            throw new EscPosParserException("No text to print.");
        }
        String normalized = text.replace("\r\n", "\n").replace('\r', '\n');
        String[] lines = normalized.split("\n", -1);
        // A final "\n" ends the last line; it does not start an extra empty one.
        int count = normalized.endsWith("\n") ? lines.length - 1 : lines.length;

        Output out = new Output();
        for (int i = 0; i < count; i++) {
            printLine(parseLine(lines[i]), out);
        }
        out.setStyle(false, false, EscPosPrinterCommands.SIZE_NORMAL);
        out.setAlign(EscPosPrinterCommands.ALIGN_LEFT);
        for (int i = 0; i < LINE_FEEDS_AFTER_TEXT; i++) {
            out.lineFeed();
        }
        commands.send(out.toByteArray());
    }

    // ---------------------------------------------------------------- parsing

    private static final class Run {
        final String text;
        final boolean bold;
        final boolean underline;
        final int size;

        Run(String text, boolean bold, boolean underline, int size) {
            this.text = text;
            this.bold = bold;
            this.underline = underline;
            this.size = size;
        }

        int width() {
            return text.codePointCount(0, text.length()) * (((size >> 4) & 0x07) + 1);
        }
    }

    private static final class Segment {
        final int align;
        final List<Run> runs = new ArrayList<>();
        String qrData;
        int qrSizeMM;

        Segment(int align) {
            this.align = align;
        }

        int width() {
            int w = 0;
            for (Run r : runs) {
                w += r.width();
            }
            return w;
        }

        boolean isBlank() {
            for (Run r : runs) {
                if (!r.text.trim().isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    private static List<Segment> parseLine(String line) throws EscPosParserException {
        List<Segment> segments = new ArrayList<>();
        Segment current = null;
        boolean bold = false;
        boolean underline = false;
        int size = EscPosPrinterCommands.SIZE_NORMAL;
        StringBuilder text = new StringBuilder();
        Matcher tag = TAG.matcher(line);

        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            int align = c == '[' && i + 2 < line.length() && line.charAt(i + 2) == ']'
                    ? "LCR".indexOf(line.charAt(i + 1)) : -1;
            if (align >= 0) {
                current = flush(text, current, segments, bold, underline, size);
                current = new Segment(align);
                segments.add(current);
                i += 3;
                continue;
            }
            if (c == '<' && tag.region(i, line.length()).lookingAt()) {
                current = flush(text, current, segments, bold, underline, size);
                boolean closing = !tag.group(1).isEmpty();
                String name = tag.group(2).toLowerCase(Locale.ROOT);
                Map<String, String> attributes = parseAttributes(tag.group(3));
                if (closing && !attributes.isEmpty()) {
                    throw new EscPosParserException("A closing tag cannot have attributes: " + tag.group());
                }
                int next = tag.end();
                switch (name) {
                    case "b":
                        checkAttributes(attributes, tag.group());
                        bold = !closing;
                        break;
                    case "u":
                        checkAttributes(attributes, tag.group());
                        underline = !closing;
                        break;
                    case "font":
                        checkAttributes(attributes, tag.group(), "size");
                        size = closing ? EscPosPrinterCommands.SIZE_NORMAL : fontSize(attributes.get("size"));
                        break;
                    case "qrcode": {
                        if (closing) {
                            throw new EscPosParserException("</qrcode> without <qrcode>.");
                        }
                        checkAttributes(attributes, tag.group(), "size");
                        int close = line.toLowerCase(Locale.ROOT).indexOf(QR_CLOSE, next);
                        if (close < 0) {
                            throw new EscPosParserException("<qrcode> is not closed on its line.");
                        }
                        if (current == null) {
                            current = new Segment(EscPosPrinterCommands.ALIGN_LEFT);
                            segments.add(current);
                        }
                        if (current.qrData != null) {
                            throw new EscPosParserException("Only one QR code may be printed per line.");
                        }
                        current.qrData = line.substring(next, close);
                        current.qrSizeMM = qrSize(attributes.get("size"));
                        next = close + QR_CLOSE.length();
                        break;
                    }
                    default:
                        throw new EscPosParserException("Unknown tag: " + tag.group());
                }
                i = next;
                continue;
            }
            text.append(c == '\t' ? ' ' : c);
            i++;
        }
        flush(text, current, segments, bold, underline, size);
        return segments;
    }

    /** Adds the collected text as a run of the current part, creating an [L] part if there is none. */
    private static Segment flush(StringBuilder text, Segment current, List<Segment> segments,
                                 boolean bold, boolean underline, int size) {
        if (text.length() == 0) {
            return current;
        }
        if (current == null) {
            current = new Segment(EscPosPrinterCommands.ALIGN_LEFT);
            segments.add(current);
        }
        current.runs.add(new Run(text.toString(), bold, underline, size));
        text.setLength(0);
        return current;
    }

    private static Map<String, String> parseAttributes(String source) {
        Map<String, String> attributes = new HashMap<>();
        Matcher m = ATTRIBUTE.matcher(source);
        while (m.find()) {
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            attributes.put(m.group(1).toLowerCase(Locale.ROOT), value);
        }
        return attributes;
    }

    private static void checkAttributes(Map<String, String> attributes, String tag, String... allowed)
            throws EscPosParserException {
        outer:
        for (String name : attributes.keySet()) {
            for (String a : allowed) {
                if (a.equals(name)) {
                    continue outer;
                }
            }
            throw new EscPosParserException("Unknown attribute '" + name + "' in " + tag);
        }
    }

    private static int fontSize(String value) throws EscPosParserException {
        if (value == null) {
            return EscPosPrinterCommands.SIZE_NORMAL;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "normal":
                return EscPosPrinterCommands.SIZE_NORMAL;
            case "wide":
                return EscPosPrinterCommands.SIZE_WIDE;
            case "tall":
                return EscPosPrinterCommands.SIZE_TALL;
            case "big":
                return EscPosPrinterCommands.SIZE_BIG;
            default:
                throw new EscPosParserException("Unknown font size: " + value);
        }
    }

    private static int qrSize(String value) throws EscPosParserException {
        if (value == null) {
            return DEFAULT_QR_SIZE_MM;
        }
        try {
            int mm = Integer.parseInt(value.trim());
            if (mm > 0) {
                return mm;
            }
        } catch (NumberFormatException ignored) {
            // Reported below.
        }
        throw new EscPosParserException("QR code size must be a positive number of millimetres: " + value);
    }

    // ---------------------------------------------------------------- printing

    private void printLine(List<Segment> segments, Output out)
            throws EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        Segment qr = null;
        for (Segment s : segments) {
            if (s.qrData != null) {
                qr = s;
            }
        }
        if (qr != null) {
            for (Segment s : segments) {
                if ((s != qr && s.qrData != null) || !s.isBlank()) {
                    throw new EscPosParserException("A QR code must be alone on its line.");
                }
            }
            out.setStyle(false, false, EscPosPrinterCommands.SIZE_NORMAL);
            out.setAlign(qr.align);
            out.raw(EscPosPrinterCommands.qrCode(qrBytes(qr.qrData), qrModuleSize(qr.qrData, qr.qrSizeMM)));
        } else if (segments.size() == 1) {
            Segment s = segments.get(0);
            if (!s.runs.isEmpty()) {
                out.setAlign(s.align);
                out.runs(s.runs);
            }
        } else if (segments.size() > 1) {
            out.setAlign(EscPosPrinterCommands.ALIGN_LEFT);
            int lineWidth = printerNbrCharactersPerLine;
            int count = segments.size();
            int position = 0;
            for (int i = 0; i < count; i++) {
                Segment s = segments.get(i);
                int columnStart = Math.max(position, i * lineWidth / count);
                int columnEnd = (i + 1) * lineWidth / count;
                int width = s.width();
                int free = columnEnd - columnStart;
                int start = columnStart;
                if (width < free) {
                    if (s.align == EscPosPrinterCommands.ALIGN_CENTER) {
                        start += (free - width) / 2;
                    } else if (s.align == EscPosPrinterCommands.ALIGN_RIGHT) {
                        start = columnEnd - width;
                    }
                }
                out.spaces(start - position);
                out.runs(s.runs);
                position = start + width;
            }
        }
        out.lineFeed();
        // Styles end with the line.
        out.setStyle(false, false, EscPosPrinterCommands.SIZE_NORMAL);
    }

    private static byte[] qrBytes(String data) throws EscPosBarcodeException {
        if (data.isEmpty()) {
            throw new EscPosBarcodeException("A QR code needs some data.");
        }
        return data.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Picks the largest module size (1 to 16 dots) that keeps the QR code within sizeMM. The
     * symbol size is estimated from the smallest QR version that holds the data as bytes.
     */
    private int qrModuleSize(String data, int sizeMM) throws EscPosBarcodeException {
        int length = data.getBytes(StandardCharsets.UTF_8).length;
        int version = 0;
        while (version < QR_BYTE_CAPACITY_M.length && QR_BYTE_CAPACITY_M[version] < length) {
            version++;
        }
        if (version == QR_BYTE_CAPACITY_M.length) {
            throw new EscPosBarcodeException("Too much data for a QR code: " + length + " bytes.");
        }
        if (sizeMM > printerWidthMM) {
            throw new EscPosBarcodeException("A QR code of " + sizeMM + " mm is wider than the "
                    + printerWidthMM + " mm paper.");
        }
        int modules = 17 + 4 * (version + 1);
        int dots = Math.round(sizeMM * printerDpi / 25.4f);
        int moduleSize = dots / modules;
        if (moduleSize < 1) {
            throw new EscPosBarcodeException("A QR code holding " + length + " bytes does not fit in "
                    + sizeMM + " mm.");
        }
        return Math.min(moduleSize, 16);
    }

    /** Collects the bytes and remembers the printer's current alignment and style. */
    private static final class Output {
        private static final Charset PC437 = pc437();

        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CharsetEncoder encoder = PC437 != null ? PC437.newEncoder() : null;
        // After ESC @ (and after every printFormattedText) the printer is left aligned with plain text.
        private int align = EscPosPrinterCommands.ALIGN_LEFT;
        private boolean bold;
        private boolean underline;
        private int size = EscPosPrinterCommands.SIZE_NORMAL;

        private static Charset pc437() {
            try {
                return Charset.isSupported("IBM437") ? Charset.forName("IBM437") : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        void raw(byte[] b) {
            bytes.write(b, 0, b.length);
        }

        void setAlign(int newAlign) {
            if (newAlign != align) {
                raw(EscPosPrinterCommands.alignment(newAlign));
                align = newAlign;
            }
        }

        void setStyle(boolean newBold, boolean newUnderline, int newSize) {
            if (newBold != bold) {
                raw(EscPosPrinterCommands.bold(newBold));
                bold = newBold;
            }
            if (newUnderline != underline) {
                raw(EscPosPrinterCommands.underline(newUnderline));
                underline = newUnderline;
            }
            if (newSize != size) {
                raw(EscPosPrinterCommands.characterSize(newSize));
                size = newSize;
            }
        }

        /** Padding is printed at normal size and not underlined; bold is left as it is. */
        void spaces(int count) {
            if (count <= 0) {
                return;
            }
            setStyle(bold, false, EscPosPrinterCommands.SIZE_NORMAL);
            for (int i = 0; i < count; i++) {
                bytes.write(' ');
            }
        }

        void runs(List<Run> runs) throws EscPosEncodingException {
            for (Run r : runs) {
                setStyle(r.bold, r.underline, r.size);
                text(r.text);
            }
        }

        void lineFeed() {
            bytes.write(EscPosPrinterCommands.LF);
        }

        private void text(String s) throws EscPosEncodingException {
            for (int i = 0; i < s.length(); ) {
                int cp = s.codePointAt(i);
                i += Character.charCount(cp);
                if (cp < 0x20 || cp == 0x7F || (cp >= 0x80 && cp <= 0x9F)) {
                    throw new EscPosEncodingException(String.format(Locale.ROOT,
                            "Control character U+%04X cannot be printed as text.", cp));
                }
                if (cp < 0x7F) {
                    bytes.write(cp);
                } else {
                    bytes.write(encode(cp));
                }
            }
        }

        private int encode(int codePoint) {
            if (encoder == null || Character.isSupplementaryCodePoint(codePoint)) {
                return '?';
            }
            try {
                ByteBuffer b = encoder.encode(CharBuffer.wrap(new char[]{(char) codePoint}));
                return b.remaining() == 1 ? b.get() & 0xFF : '?';
            } catch (CharacterCodingException e) {
                return '?';
            }
        }

        byte[] toByteArray() {
            return bytes.toByteArray();
        }
    }
}
