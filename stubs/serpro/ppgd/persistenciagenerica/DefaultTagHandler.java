/* Substituto (stubs/) do DefaultTagHandler do framework PPGD (serpro.ppgd.persistenciagenerica), escrito a partir das chamadas
 * deste programa: recebe os eventos SAX de um caminho de elementos registrado no XMLSaxHandler. */
package serpro.ppgd.persistenciagenerica;

import org.xml.sax.Attributes;

public abstract class DefaultTagHandler {

	public void startElement(String tagPath, Attributes attributes) {
	}

	public void characters(String tagPath, String texto) {
	}

	public void endElement(String tagPath, String textoCompleto) {
	}
}
