/*
 * Loads an IdentificadorDeclaracao from XML attributes. Each start-element event copies seven
 * named attributes into the held identifier, and text and end-element events do nothing. The
 * identifier is either created by the no-argument constructor or supplied by the caller, and
 * getIdDec returns it after parsing.
 */
package serpro.ppgd.itr.util;

import org.xml.sax.Attributes;

import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.persistenciagenerica.DefaultTagHandler;

public class IdDeclaracaoXMLTagHandler extends DefaultTagHandler
{
    private IdentificadorDeclaracao idDec;

    public IdDeclaracaoXMLTagHandler()
    {
        idDec = new IdentificadorDeclaracao();
    }

    public IdDeclaracaoXMLTagHandler(IdentificadorDeclaracao idDec)
    {
        this.idDec = idDec;
    }

    @Override
    public void characters(String tagPath, String texto)
    {
    }

    @Override
    public void endElement(String tagPath, String textoCompleto)
    {
    }

    /**
     * This runs for every element, so a later element overwrites earlier values. An attribute that
     * is absent yields null, which is passed to setConteudo.
     */
    @Override
    public void startElement(String tagPath, Attributes attributes)
    {
        idDec.getNirf().setConteudo(attributes.getValue("nirf"));
        idDec.getRetificadora().setConteudo(attributes.getValue("retificadora"));
        idDec.getNiContribuinte().setConteudo(attributes.getValue("niContribuinte"));
        idDec.getNomeContribuinte().setConteudo(attributes.getValue("nomeContribuinte"));
        idDec.getNomeImovel().setConteudo(attributes.getValue("nomeImovel"));
        // campos que identificam a data de último acesso e o recibo da declaração anterior
        idDec.getDataUltimoAcesso().setConteudo(attributes.getValue("dataUltimoAcesso"));
        idDec.getNumeroReciboDeclaracaoAnterior().setConteudo(attributes.getValue("numeroReciboDeclaracaoAnterior"));
    }

	public IdentificadorDeclaracao getIdDec() {
		return idDec;
	}

	public void setIdDec(IdentificadorDeclaracao idDec) {
		this.idDec = idDec;
	}
}
