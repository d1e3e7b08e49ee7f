/*
 * Base entry for acquisitions and alienations. It holds the counterpart's NI, a date, the
 * counterpart property's NIRF, an area in hectares and a fichaOrigem text. The constructor
 * attaches the field validators common to all entries, while the owning collection adds
 * context-dependent ones on insertion and may fill fichaOrigem, which getNomeAba then returns.
 * isVazio and the pendency list both cover the four other fields but not fichaOrigem.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.DataITR;
import serpro.ppgd.itr.ObjetoNegocioITR;
import serpro.ppgd.itr.ValidadorDataSimples;
import serpro.ppgd.itr.ValidadorNIItr;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelDadosAquisicaoAlienacao;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.NIRF;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNIRF;

public class InformacaoAquisicaoAlienacao extends ObjetoNegocioITR
        implements ObjetoFicha {

    private NI niAlienanteAdquirente = new NI(this, "CPF/CNPJ do Alienante ou Adquirente");
    private Data data = new DataITR(this, "Data");
    private NIRF nirfImovelAlienanteAdquirente = new NIRF(this, "Nirf");
    private AreaHectares area = new AreaHectares(this, "Área Adquirida (em hectares)");
    /**
     * Holds the tab name set by the owning collection; it is left out of isVazio and the pendency
     * list.
     */
    private Alfa fichaOrigem = new Alfa(this, "classeFicha");
    
    /**
     * nomeCampoArea is used only as the parameter of message 300060; it does not rename the area
     * field.
     */
    public InformacaoAquisicaoAlienacao(String nomeCampoArea) {

        niAlienanteAdquirente.addValidador(new ValidadorNIItr((byte) 3));
        // The same kind of ValidadorInfoIncompletaNirfCPF, with message 300005, is attached to
        // both the NI and the NIRF field, so the check runs from either field.
        niAlienanteAdquirente.addValidador(new ValidadorInfoIncompletaNirfCPF(
                this, MensagemUtil.getMensagem("300005")));
        niAlienanteAdquirente.addValidador(new ValidadorInfoIncompletaNI(this,
                MensagemUtil.getMensagem("300020")));

        data.addValidador(new ValidadorDataSimples((byte) 3));
        data.addValidador(new ValidadorInfoIncompletaData(this, MensagemUtil.getMensagem("300030")));
        data.addValidador(new ValidadorDataITR((byte) 2, MensagemUtil.getMensagem("300040")));
        nirfImovelAlienanteAdquirente.addValidador(new ValidadorNIRF((byte) 3));
        nirfImovelAlienanteAdquirente.addValidador(new ValidadorInfoIncompletaNirfCPF(
                this, MensagemUtil.getMensagem("300005")));
        nirfImovelAlienanteAdquirente.addValidador(new ValidadorInfoIncompletaNirf(this,
                MensagemUtil.getMensagem("300045")));

        area.addValidador(new ValidadorInfoIncompletaArea(this, MensagemUtil.getMensagem("300060", new String[]{nomeCampoArea})));
    }

    @Override
    public boolean isVazio() {
        // An entry counts as empty only when all four fields are empty; once one is filled, the &&
        // chain skips the remaining isVazio calls.
        boolean vazio = niAlienanteAdquirente.isVazio();
        vazio = vazio && data.isVazio();
        vazio = vazio && nirfImovelAlienanteAdquirente.isVazio();
        vazio = vazio && area.isVazio();
        return vazio;
    }

    /**
     * @return Retorna o atributo niAlienanteAdquirente.
     */
    public NI getNiAlienanteAdquirente() {
        return niAlienanteAdquirente;
    }

    /**
     * @param niAlienanteAdquirente Atribui o atributo niAlienanteAdquirente.
     */
    public void setNiAlienanteAdquirente(NI niAlienanteAdquirente) {
        // Replacing a field leaves behind the validators that the constructor and the collection
        // attached to the old instance; the new one carries only its own.
        this.niAlienanteAdquirente = niAlienanteAdquirente;
    }

    /**
     * @return Retorna o atributo data.
     */
    public Data getData() {
        return data;
    }

    /**
     * @param data Atribui o atributo data.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * @return Retorna o atributo nirfImovelAlienanteAdquirente.
     */
    public NIRF getNirfImovelAlienanteAdquirente() {
        return nirfImovelAlienanteAdquirente;
    }

    /**
     * @param nirfImovelAlienanteAdquirente Atribui o atributo nirfImovelAlienanteAdquirente.
     */
    public void setNirfImovelAlienanteAdquirente(NIRF nirfImovelAlienanteAdquirente) {
        this.nirfImovelAlienanteAdquirente = nirfImovelAlienanteAdquirente;
    }

    /**
     * @return Retorna o atributo area.
     */
    public AreaHectares getArea() {
        return area;
    }

    /**
     * @param area Atribui o atributo area.
     */
    public void setArea(AreaHectares area) {
        this.area = area;
    }
    
    @Override
    protected List recuperarListaCamposPendencia(){
    	// Appends the four fields after whatever the superclass returns, in NI, date, NIRF, area
    	// order.
    	List retorno = super.recuperarListaCamposPendencia();
    	
    	retorno.add(getNiAlienanteAdquirente());
    	retorno.add(getData());
    	retorno.add(getNirfImovelAlienanteAdquirente());
    	retorno.add(getArea());
    	
    	return retorno;
    }
       
    public Alfa getFichaOrigem() {
		return fichaOrigem;
	}    
    
    public String getClasseFicha() {
        return PainelDadosAquisicaoAlienacao.class.getName();
    }
    
    public String getNomeAba() {
        // Depends on the owning collection having set fichaOrigem; InformacaoAlienacao overrides
        // this because AlienacaoParcial never sets it.
        return getFichaOrigem().asString();
    }
    
    @Override
    public String getTituloFichaDashboard() {
        return null;
    }
}
