/*
 * Parses HTML through Android's Html while a caller's handler may take over chosen tags along with
 * their attributes. It sets itself between the XML reader and Html's converter as the SAX content
 * handler. Each start tag is offered to the handler first and passed on to Html only if the
 * handler declines, and a stack routes the matching end tag the same way. Text and all other
 * events pass straight through.
 */
package com.selsavex.zixun.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Html.fromHtml with a tag handler that also sees each tag's attributes (Html's own TagHandler
 * gets only the tag name). The handler is asked about every tag; one it answers true for is
 * treated as handled and Html does not see it.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    public interface TagHandler {

        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    /**
     * When null, no tag is ever handled and every event reaches Html unchanged.
     */
    private final TagHandler handler;
    /**
     * Html's converter, captured on the first tag callback; every event this class does not
     * consume goes to it.
     */
    private ContentHandler wrapped;
    /**
     * The text Html is building, passed to the handler so it can add spans.
     */
    private Editable text;
    /**
     * One entry per open element, true when the handler took its start tag.
     */
    private final ArrayDeque<Boolean> tagStatus = new ArrayDeque<>();

    private HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    public static Spanned fromHtml(String html, TagHandler handler) {
        return fromHtml(html, null, handler);
    }

    /**
     * Builds a fresh parser per call, since the captured converter and stack belong to one parse;
     * null html parses as empty text.
     */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter, TagHandler handler) {
        // Html only calls the tag handler for tags it does not know, so the whole text is wrapped
        // in one unknown tag: its first call puts this parser between the reader and Html.
        return Html.fromHtml("<inject/>" + (html == null ? "" : html), Html.FROM_HTML_MODE_LEGACY, imageGetter, new HtmlParser(handler));
    }

    public static Spanned parse(String html, TagHandler handler) {
        return fromHtml(html, handler);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Later calls, which Html makes for other unknown tags, do nothing once wrapped is set.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The <inject/> tag's own end event still goes to Html, which ignores it.
            tagStatus.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The answer is pushed even when it is false, so every end tag has an entry to pop.
        boolean handled = handler != null && handler.handleTag(true, localName, text, attributes);
        tagStatus.addLast(handled);
        // Html never sees a handled tag and adds none of its own styling for it, though its inner
        // text still arrives through characters.
        if (!handled) {
            wrapped.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // An empty stack counts as not handled, so a stray end tag goes to Html.
        Boolean handled = tagStatus.isEmpty() ? Boolean.FALSE : tagStatus.removeLast();
        if (!handled) {
            wrapped.endElement(uri, localName, qName);
        }
        // The handler hears every end tag, with null attributes, whether or not it took the start.
        if (handler != null) {
            handler.handleTag(false, localName, text, null);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
