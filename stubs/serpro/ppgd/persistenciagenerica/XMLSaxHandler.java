/* Substituto (stubs/) do XMLSaxHandler do framework PPGD (serpro.ppgd.persistenciagenerica), escrito a partir das chamadas
 * deste programa: handler SAX que acompanha o caminho (/classe/imovel/...) e repassa os eventos dos caminhos registrados. */
package serpro.ppgd.persistenciagenerica;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XMLSaxHandler extends DefaultHandler {
	private final Map<String, List<DefaultTagHandler>> handlers = new HashMap<String, List<DefaultTagHandler>>();
	private final Deque<String> caminhos = new ArrayDeque<String>();
	private final Deque<StringBuilder> textos = new ArrayDeque<StringBuilder>();

	public void addTagHandler(String absolutePath, DefaultTagHandler handler) {
		handlers.computeIfAbsent(absolutePath, k -> new ArrayList<DefaultTagHandler>()).add(handler);
	}

	@Override
	public void startDocument() {
		caminhos.clear();
		textos.clear();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String caminho = (caminhos.isEmpty() ? "" : caminhos.peek()) + "/" + qName;
		caminhos.push(caminho);
		textos.push(new StringBuilder());
		for (DefaultTagHandler h : handlers.getOrDefault(caminho, List.of())) {
			h.startElement(caminho, attributes);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (caminhos.isEmpty()) {
			return;
		}
		String trecho = new String(ch, start, length);
		textos.peek().append(trecho);
		for (DefaultTagHandler h : handlers.getOrDefault(caminhos.peek(), List.of())) {
			h.characters(caminhos.peek(), trecho);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String caminho = caminhos.pop();
		String texto = textos.pop().toString();
		for (DefaultTagHandler h : handlers.getOrDefault(caminho, List.of())) {
			h.endElement(caminho, texto);
		}
	}
}
